/*
 * Marker for formulas that are literals; it declares no members of its own.
 */
package org.lorvizo.dom.core;

public interface ILiteral extends IFormula {

}
