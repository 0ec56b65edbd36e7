/*
 * Program type named "DLV Program", exposed through the INSTANCE constant that DLVProgram returns.
 */
package org.lorvizo.solver.dlv.dom;

import org.lorvizo.dom.core.IProgramType;

public class DLVProgramType implements IProgramType {
	
	public static final DLVProgramType INSTANCE = new DLVProgramType();
	
	@Override
	public String getName() {
		return "DLV Program";
	}

	
}
