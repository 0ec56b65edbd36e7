package org.lorvizo.dom.core;

import java.util.List;

/**
 * An interface defining an arithmetic operation as a kind of literal.
 * 
 */
public interface IArithmeticLiteral<T extends ITerm> extends ILiteral {

	/**
	 * returns the terms which are related by this operation. The sequence
	 * is important in order to correctly distinguish, for instance, left and
	 * right operand.
	 */
	public List<T> getTerms();

	/**
	 * returns the operator type, i.e. a symbolic representation.
	 * Implementations shall define the possible return values and their meaning.
	 */
	public String getOperatorType();
}
