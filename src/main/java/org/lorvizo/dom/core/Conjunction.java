package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Collection;

import org.lorvizo.code.ISourceInformation;

/**
 * an implementation of a concrete conjunction of form F0,...,Fn. It allows the
 * same conjunct to be contained multipe times in the conjunction. The enclosing
 * parent is not set. Note that the conjuncts are in turn also
 * <code>IFormula</code> which is the contrary to formula structures like
 * <code>BinaryFormula</code>.
 * 
 */
public class Conjunction<F extends IFormula, C extends Conjunction<?, ?>>
		extends
			AbstractProgramElementCollection<ArrayList<F>, F, C>
		implements
			IConjunction<F> {

	/**
	 * creates the empty conjunction without source information which is not
	 * connected to any parent.
	 */
	public Conjunction() {
		// A capacity of 1 keeps empty or single-conjunct conjunctions small. The list grows as
		// needed.
		super(new ArrayList<F>(1));
	}

	/**
	 * constructor which allows to explicitly state the necessary initial
	 * capacity.
	 * 
	 * @param initialCapacity
	 *            is the capacity.
	 */
	public Conjunction(int initialCapacity) {
		// A negative capacity makes ArrayList throw IllegalArgumentException.
		super(new ArrayList<F>(initialCapacity));
	}

	/**
	 * creates the conjunction containing the elements as conjuncts in the
	 * order of the given collection, including duplicate elements.
	 * 
	 * @param conjuncts
	 *            is the list of <code>IFormula</code> elements which all
	 *            represent conjuncts.
	 */
	public Conjunction(Collection<F> conjuncts) {
		// The conjuncts are copied into a new list, so later changes to the argument do not affect
		// this conjunction. A null argument throws. Order and duplicates are kept, and the
		// conjuncts' parents are not set.
		super(new ArrayList<F>(conjuncts));
	}

	/**
	 * constructor which additionally allows for the source information.
	 * 
	 * @param conjuncts
	 *            is the list of <code>IFormula</code> elements which all
	 *            represent conjuncts.
	 * @param sourceInformation
	 *            can be null if there is no reference to source information.
	 */
	public Conjunction(Collection<F> conjuncts, ISourceInformation sourceInformation) {
		// Comments stay null here. The source information may be null.
		super(new ArrayList<F>(conjuncts), sourceInformation);
	}

	// IProgramElement

	public String getElementTypeName() {
		// This name is used by toString, for example "Conjunction(p,q)".
		return "Conjunction";
	}
}
