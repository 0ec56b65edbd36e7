/*
 * Root problem type; it adds nothing to the optional-source contract of IMayHaveSource.
 */
package org.lorvizo.dom.problems;

import org.lorvizo.code.IMayHaveSource;

public interface IProblem extends IMayHaveSource {

}
