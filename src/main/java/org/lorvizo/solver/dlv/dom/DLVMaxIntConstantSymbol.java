/*
 * Constant for DLV's #maxint symbol. It can serve wherever a numeric constant is needed, such as
 * integer range bounds, and its identifier is always the #maxint text.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.IComment;

public class DLVMaxIntConstantSymbol 
		extends DLVConstantSymbol 
		implements IDLVNumericConstantSymbol{

	/**
	 * Identifier text that both constructors pass to DLVConstantSymbol.
	 */
	public static final String MAXINTCONSTANT = "#maxint";

	public DLVMaxIntConstantSymbol() {
		super(MAXINTCONSTANT);
	}

	public DLVMaxIntConstantSymbol(ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		super(MAXINTCONSTANT, comments, sourceInformation);
	}

	@Override
	public String getElementTypeName() {
		return "DLV #maxint Constant Symbol";
	}

	/**
	 * The actual #maxint value is not known here, so 0 is returned.
	 */
	@Override
	public int getValue() {
		return 0;
	}
}
