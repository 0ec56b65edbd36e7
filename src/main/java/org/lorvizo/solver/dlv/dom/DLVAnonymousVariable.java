/*
 * DLV variable written as the underscore. Both equals overloads use identity alone, so two
 * separate anonymous variables never compare equal, even though their text is the same.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.IAnonymousVariable;
import org.lorvizo.dom.core.IComment;
import org.lorvizo.dom.core.ISymbol;

public class DLVAnonymousVariable extends DLVVariableSymbol implements
		IAnonymousVariable {

	public DLVAnonymousVariable(ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		super("_", comments, sourceInformation);
	}


	@Override
	public String getElementTypeName() {
		return "DLV Anonymous Variable";
	}
	
	/**
	 * The shared name "_" plays no part; only the very same object matches.
	 */
	@Override
	public boolean equals(ISymbol sym) {
		if(sym == this) {
			return true;
		}
		return false;
	}
	
	/**
	 * Object equality follows the same identity rule as the symbol overload above.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		return false;
	}
	

}
