/*
 * Common base type for formulas: program elements with no extra members.
 */
package org.lorvizo.dom.core;

public interface IFormula extends IProgramElement {

}
