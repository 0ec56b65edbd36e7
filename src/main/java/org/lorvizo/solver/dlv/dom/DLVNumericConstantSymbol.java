/*
 * Integer constant whose identifier is the decimal text of its value; for example, value -7 gives
 * the identifier "-7", while getValue returns the int itself.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.IComment;

public class DLVNumericConstantSymbol 
	extends DLVConstantSymbol 
	implements IDLVNumericConstantSymbol {

	private int value;


	public DLVNumericConstantSymbol(int value,
			ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		// The text is derived before the value is stored, so the identifier and the value cannot
		// disagree.
		super(Integer.toString(value), comments, sourceInformation);
		this.value = value;
	}

	public DLVNumericConstantSymbol(int value) {
		super(Integer.toString(value));
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

}
