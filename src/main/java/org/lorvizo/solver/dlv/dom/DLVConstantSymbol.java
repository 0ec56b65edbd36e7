/*
 * DLV constant term identified by its text; numeric and #maxint constants subclass it, and
 * AbstractConstant keeps the identifier.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractConstant;
import org.lorvizo.dom.core.IComment;

public class DLVConstantSymbol 
	extends AbstractConstant<DLVConstantSymbol> 
	implements IDLVTerm
{


	/**
	 * No comments or source location are recorded in this form.
	 */
	public DLVConstantSymbol(String id) {
		super(id);
	}

	public DLVConstantSymbol(String id, ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		super(id, comments, sourceInformation);
	}

	@Override
	public String getElementTypeName() {
		return "DLV Constant Symbol";
	}
}
