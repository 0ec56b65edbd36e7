/*
 * Interpretation stored as a TreeSet of literals, so iteration follows the literals' ordering and
 * entries that compare equal collapse into one.
 */
package org.lorvizo.semantics.interpretation;

import java.util.Collection;
import java.util.TreeSet;

import org.lorvizo.dom.core.ILiteral;

public class AbstractLiteralSetInterpretation<L extends ILiteral> extends
		TreeSet<L> implements ILiteralSetInterpretation<L> {

	private static final long serialVersionUID = -3055715366963272128L;

	/**
	 * TreeSet(Collection) uses natural ordering, so each literal must be Comparable or
	 * construction throws ClassCastException.
	 */
	protected AbstractLiteralSetInterpretation(Collection<L> literals) {
		super(literals);
	}

}
