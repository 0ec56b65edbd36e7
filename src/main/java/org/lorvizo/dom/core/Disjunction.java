package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Collection;

import org.lorvizo.code.ISourceInformation;

/**
 * an implementation of a concrete disjunction of form F0;...;Fn. It allows the
 * same disjunct to be contained multipe times in the disjunction. The enclosing
 * parent is not set. Note that the disjuncts are in turn also
 * <code>IFormula</code> which is the contrary to formula structures like
 * <code>BinaryFormula</code>.
 * 
 */
public class Disjunction<F extends IFormula, D extends Disjunction<?, ?>>
		extends
			AbstractProgramElementCollection<ArrayList<F>, F, D>
		implements
			IDisjunction<F> {

	/**
	 * creates the empty disjunction without source information which is not
	 * connected to any parent.
	 */
	public Disjunction() {
		// A capacity of 1 keeps empty or single-disjunct disjunctions small. The list grows as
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
	public Disjunction(int initialCapacity) {
		// A negative capacity makes ArrayList throw IllegalArgumentException.
		super(new ArrayList<F>(initialCapacity));
	}

	/**
	 * creates the disjunction containing the elements as disjuncts in the
	 * order of the given collection, including duplicate elements.
	 * 
	 * @param disjuncts
	 *            is the list of <code>IFormula</code> elements which all
	 *            represent disjuncts.
	 */
	public Disjunction(Collection<F> disjuncts) {
		// The disjuncts are copied into a new list, so later changes to the argument do not affect
		// this disjunction. A null argument throws. Order and duplicates are kept, and the
		// disjuncts' parents are not set.
		super(new ArrayList<F>(disjuncts));
	}

	/**
	 * constructor which additionally allows for the source information.
	 * 
	 * @param disjuncts
	 *            is the list of <code>IFormula</code> elements which all
	 *            represent disjuncts.
	 * @param sourceInformation
	 *            can be null if there is no reference to source information.
	 */
	public Disjunction(Collection<F> disjuncts, ISourceInformation sourceInformation) {
		// Comments stay null here. The source information may be null.
		super(new ArrayList<F>(disjuncts), sourceInformation);
	}

	// IProgramElement

	public String getElementTypeName() {
		// This name is used by toString, for example "Disjunction(p,q)".
		return "Disjunction";
	}
}
