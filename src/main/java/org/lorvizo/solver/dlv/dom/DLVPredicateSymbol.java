/*
 * DLV predicate symbol identified by its name and used by standard, head and built-in literals;
 * AbstractPredicateSymbol handles the identifier.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractPredicateSymbol;
import org.lorvizo.dom.core.IComment;

public class DLVPredicateSymbol 
	extends AbstractPredicateSymbol<DLVPredicateSymbol> {

	/**
	 * Form without comments or source location.
	 */
	public DLVPredicateSymbol(String id) {
		super(id);
	}


	public DLVPredicateSymbol(String id, ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		super(id, comments, sourceInformation);
	}


	@Override
	public String getElementTypeName() {
		return "DLV Predicate Symbol";
	}

}
