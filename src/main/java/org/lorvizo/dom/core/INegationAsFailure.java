/*
 * A formula that wraps one inner formula of type F, negated as failure.
 */
package org.lorvizo.dom.core;

public interface INegationAsFailure<F extends IFormula> extends IFormula {
	public F getNafNegatedFormula();
}
