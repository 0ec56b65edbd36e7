package org.lorvizo.dom.core;

/**
 * an interface for all rules which are having a body which is of some body type
 * <code>BF</code>.
 * 
 */
public interface IBodyRule<BF extends IFormula> extends IRule {

	/**
	 * returns the body of that rule.
	 */
	public BF getBody();
}
