package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;
import java.util.List;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.IComment;

/**
 * Represents a positive or negative standard literal.
 * NAF is not supported in the head of the DLV rule.
 *
 */
public class DLVHeadLiteral
	extends DLVStandardLiteral
	implements IDLVHeadLiteral{


	public DLVHeadLiteral(DLVPredicateSymbol predicate, List<IDLVTerm> terms, boolean neg, ArrayList<IComment> comments, ISourceInformation sourceInformation) {
		// The naf argument is always false here, so only classical negation through neg can be set
		// on a head literal.
		super(predicate, terms,false, neg, comments, sourceInformation);
	}

	public DLVHeadLiteral(DLVPredicateSymbol predicate, List<IDLVTerm> terms, boolean neg) {
		super(predicate, terms,false,neg);
	}
}
