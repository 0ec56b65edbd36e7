/*
 * DLV arithmetic literal: an operator type with its term list, usable as a built-in or body
 * literal. Both negation queries return false, so it never carries strong or default negation.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;
import java.util.List;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractArithmeticLiteral;
import org.lorvizo.dom.core.IComment;

public class DLVArithmeticLiteral 
	extends AbstractArithmeticLiteral<IDLVTerm, DLVArithmeticLiteral> 
	implements IDLVBuiltInLiteral, IDLVBodyLiteral {

	/**
	 * Protected form without comments or source location; it takes an ArrayList rather than any
	 * List.
	 */
	protected DLVArithmeticLiteral(String operatorType, ArrayList<IDLVTerm> terms) {
		super(operatorType, terms);
	}

	public DLVArithmeticLiteral(String operatorType, List<IDLVTerm> terms,
			ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		super(operatorType, terms, comments, sourceInformation);
	}


	/**
	 * The operator type follows a space, so an operator type op yields "DLV Arithmetic Literal
	 * op".
	 */
	@Override
	public String getElementTypeName() {
		return "DLV Arithmetic Literal " +this.getOperatorType() ;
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
