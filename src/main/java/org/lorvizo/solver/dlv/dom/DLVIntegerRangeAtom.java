package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractIntegerRangeAtom;
import org.lorvizo.dom.core.IComment;

/**
 * Represents an integer range in dlv used as a rule head for an interval p(X) :- X = [1..2]
 * we only allow positive integer range atoms as head literals.
 *
 */
public class DLVIntegerRangeAtom 
	extends AbstractIntegerRangeAtom<	DLVPredicateSymbol,
								IDLVNumericConstantSymbol,
								DLVIntegerRangeAtom> 
	implements IDLVHeadLiteral{


	/**
	 * This form carries no comments or source.
	 */
	protected DLVIntegerRangeAtom(	DLVPredicateSymbol predicate,
			IDLVNumericConstantSymbol start, IDLVNumericConstantSymbol stop) {
		super(predicate, start, stop);
	}

	/**
	 * Bounds are numeric constant symbols, so either may be #maxint, whose getValue returns 0.
	 * Code that reads the bounds as ints must allow for that case.
	 */
	public DLVIntegerRangeAtom(	DLVPredicateSymbol predicate,
			IDLVNumericConstantSymbol start,
			IDLVNumericConstantSymbol stop, ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		super(predicate, start, stop, comments, sourceInformation);
	}
	
	@Override
	public String getElementTypeName() {
		return "DLV Integer Range Atom";
	}
	
	@Override
	public boolean isNegNegated() {
		/*
		 * By definition this can not be negated
		 * as such a rule p(X) :- not X=[1..2] is not valid
		 */
		return false;
	}

}
