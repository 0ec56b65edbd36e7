package org.lorvizo.dom.core;

/**
 * an interface for rules which are having a conjunctive body in form
 * Lit1,...,Litl, where l is a positive natural number.
 * 
 */
public interface IConjunctiveBodyLiteralRule<BL extends ILiteral, C extends IConjunction<BL>> extends IBodyRule<C> {

	/**
	 * returns the conjunctive body. In case of a need, the conjunction
	 * <code>Conjunction</code> can be casted.
	 */
	public C getBody();
}
