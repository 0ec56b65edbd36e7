/*
 * Conjunction of DLV body literals that forms a rule body. Every DLVFact uses the single shared
 * EMPTYBODY, so adding anything to that instance would change the body of every fact.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.Collection;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.Conjunction;

public class DLVBody extends Conjunction<IDLVBodyLiteral,DLVBody> {
	
	public DLVBody(int initialCapacity) {
		super(initialCapacity);
	}
	
	/**
	 * Wraps the given literals without a source location; the three-argument form below also
	 * records one.
	 */
	public DLVBody(Collection<IDLVBodyLiteral> conjuncts) {
		super(conjuncts);
	}

	public DLVBody(Collection<IDLVBodyLiteral> conjuncts,
			ISourceInformation sourceInformation) {
		super(conjuncts, sourceInformation);
	
	}

	/**
	 * The empty body is represented by the empty collection 
	 */
	public static final DLVBody EMPTYBODY = new DLVBody(0); 


	@Override
	public String getElementTypeName() {
		return "DLV Rule Body";
	}

}
