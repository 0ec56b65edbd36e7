/*
 * DLV comparison literal: an operator type over exactly two terms held as a Pair, usable as a
 * built-in or body literal. Both negation queries return false, so comparisons are never negated.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.auxiliary.Pair;
import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractComparisonLiteral;
import org.lorvizo.dom.core.IComment;

public class DLVComparisonLiteral 
	extends AbstractComparisonLiteral<IDLVTerm, DLVComparisonLiteral> 
	implements IDLVBuiltInLiteral, IDLVBodyLiteral {
	
	/**
	 * Protected form without comments or source location.
	 */
	protected DLVComparisonLiteral(String operatorType,
			Pair<IDLVTerm, IDLVTerm> terms) {
		super(operatorType, terms);
	}

	public DLVComparisonLiteral(String operatorType,
			Pair<IDLVTerm, IDLVTerm> terms, ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		super(operatorType, terms, comments, sourceInformation);
	}


	/**
	 * The operator type follows a space, so operator op gives "DLV Comparison Literal op".
	 */
	@Override
	public String getElementTypeName() {
		return "DLV Comparison Literal "+this.getOperatorType();
	}

	@Override
	public boolean isNegNegated() {
		return false;
	}

	@Override
	public boolean isNafNegated() {
		return false;
	}
}
