/*
 * DLV literal of a predicate applied to terms, with flags for default negation (naf) and strong
 * negation (neg), usable in rule bodies. DLVHeadLiteral builds on it with naf fixed to false.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;
import java.util.List;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractStandardLiteral;
import org.lorvizo.dom.core.IComment;

public class DLVStandardLiteral
	extends AbstractStandardLiteral<
		DLVPredicateSymbol,	
		IDLVTerm,
		DLVStandardLiteral>
	implements IDLVBodyLiteral {

	/**
	 * The flag order is naf, then neg; swapping them turns a strongly negated literal into a
	 * default-negated one.
	 */
	public DLVStandardLiteral(
			DLVPredicateSymbol predicateSymbol, 
			List<IDLVTerm> terms, 
			boolean naf,
			boolean neg, 
			ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		super(predicateSymbol, terms,naf, neg, comments, sourceInformation);
	}

	public DLVStandardLiteral(
			DLVPredicateSymbol predicateSymbol, 
			List<IDLVTerm> terms, 
			boolean naf,
			boolean neg) {
		super(predicateSymbol, terms,naf, neg);
	}

	@Override
	public String getElementTypeName() {
		return "DLV Literal";
	}


	
}
