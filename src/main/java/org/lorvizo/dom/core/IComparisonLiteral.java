package org.lorvizo.dom.core;

import org.lorvizo.auxiliary.Pair;

/**
 * An interface defining a binary comparison operation as a kind of literal.
 * 
 */
public interface IComparisonLiteral<T extends ITerm> extends ILiteral {

	/**
	 * returns the two terms which are related by this comparison. The sequence
	 * is important in order to correctly distinguish, for instance, left and
	 * right operand when switching to an other operator.
	 */
	public Pair<T, T> getTerms();

	/**
	 * returns the operator type, i.e. a symbolic representation.
	 */
	public String getOperatorType();
}
