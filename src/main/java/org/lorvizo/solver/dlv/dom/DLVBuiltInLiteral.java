/*
 * DLV built-in literal of a predicate symbol and terms, with identifiers such as #succ and #int
 * available as constants. Both constructors fix the two negation flags to false, so built-in
 * literals are never negated.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;
import java.util.List;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractStandardLiteral;
import org.lorvizo.dom.core.IComment;

public class DLVBuiltInLiteral 
	extends AbstractStandardLiteral<
						DLVPredicateSymbol,
						IDLVTerm,
						DLVBuiltInLiteral
					> 
	implements IDLVBuiltInLiteral{
	
	public static final String SUCC = "#succ";
	public static final String INT = "#int";

	
	public DLVBuiltInLiteral(DLVPredicateSymbol predicateSymbol,
			List<IDLVTerm> terms, ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		// Passes false for both negation flags, so any comments and source location are the only
		// extras recorded.
		super(predicateSymbol, terms, false,false, comments, sourceInformation);
	}

	public DLVBuiltInLiteral(DLVPredicateSymbol predicateSymbol,
			List<IDLVTerm> terms) {
		super(predicateSymbol, terms,false,false);
	}

	/**
	 * The predicate identifier is appended, so a predicate #int gives "DLV Built-In Literal #int".
	 */
	@Override
	public String getElementTypeName() {
		return "DLV Built-In Literal "+this.predicateSymbol.getIdentifier();
	}
	

}
