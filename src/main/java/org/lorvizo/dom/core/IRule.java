/*
 * A rule exposes its whole content as a single formula.
 */
package org.lorvizo.dom.core;

public interface IRule extends IProgramElement {
	public IFormula getFormula();
}
