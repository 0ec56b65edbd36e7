/*
 * DLV fact: a standard rule whose body is always the shared empty body. The constructors accept a
 * whole head, a single head literal, or a predicate with terms and a negation flag; the last
 * builds a head literal and passes it on.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;
import java.util.List;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.IComment;
import org.lorvizo.dom.core.IFact;

public class DLVFact 
		extends DLVStandardRule
		implements IFact{


	public DLVFact(DLVHead head, ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		super(head,DLVBody.EMPTYBODY, comments, sourceInformation);
	}

	public DLVFact(DLVHead dlvHead) {
		super(dlvHead,DLVBody.EMPTYBODY);
	}

	public DLVFact(DLVHeadLiteral headLiteral) {
		// A fresh head of capacity 1 is built here, since adding the literal to the shared
		// EMPTYHEAD would also put it into every constraint's head.
		super(new DLVHead(1), DLVBody.EMPTYBODY);
		this.head.add(headLiteral);
	}

	public DLVFact(DLVPredicateSymbol dlvPredicateSymbol,
			List<IDLVTerm> terms, boolean neg) {
		this(new DLVHeadLiteral(dlvPredicateSymbol, terms, neg));
	}

	@Override
	public String getElementTypeName() {
		return "DLV Fact";
	}

}
