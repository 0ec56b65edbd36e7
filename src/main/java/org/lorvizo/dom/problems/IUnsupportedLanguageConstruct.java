/*
 * Error subtype with no members of its own beyond IError.
 */
package org.lorvizo.dom.problems;

public interface IUnsupportedLanguageConstruct extends IError {

}
