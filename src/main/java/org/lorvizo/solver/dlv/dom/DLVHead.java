/*
 * Disjunction of DLV head literals that forms a rule head. Every DLVConstraint uses the single
 * shared EMPTYHEAD, which must stay empty for constraints to keep empty heads.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.Collection;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.Disjunction;

public class DLVHead extends Disjunction<IDLVHeadLiteral,DLVHead>{

	public DLVHead(Collection<IDLVHeadLiteral> disjuncts) {
		super(disjuncts);
	}

	public DLVHead(int initialCapacity) {
		super(initialCapacity);
	}

	public DLVHead(Collection<IDLVHeadLiteral> disjuncts,
			ISourceInformation sourceInformation) {
		super(disjuncts, sourceInformation);
	}

	/**
	 * The empty head is represented by the empty collection 
	 */
	public static final DLVHead EMPTYHEAD = new DLVHead(0); 

	@Override
	public String getElementTypeName() {
		return "DLV Rule Head";
	}
}
