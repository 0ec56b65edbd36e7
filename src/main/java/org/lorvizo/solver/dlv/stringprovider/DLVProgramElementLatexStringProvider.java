package org.lorvizo.solver.dlv.stringprovider;

import org.lorvizo.dom.auxiliary.AbstractProgramElementLatexStringProvider;
import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.core.IllegalProgramElementException;
import org.lorvizo.solver.dlv.dom.DLVMaxIntDeclaration;

/**
 * Adds the #maxint declaration, with the # escaped; every other element is rendered by the
 * inherited LaTeX provider.
 */
public class DLVProgramElementLatexStringProvider extends AbstractProgramElementLatexStringProvider {
	
	private static final String DLVMAXINT = "\\#maxint";

	@Override
	protected String getStringDispatch(IProgramElement programElement) throws IllegalProgramElementException {
		if(programElement instanceof DLVMaxIntDeclaration) {
			return getSpecialisedString((DLVMaxIntDeclaration)programElement);
		}
		else {
			return super.getStringDispatch(programElement);
		}
	}

	/**
	 * For example, maxint 100 is rendered as "\#maxint = 100.".
	 */
	protected String getSpecialisedString(DLVMaxIntDeclaration maxIntDecl) {
		return DLVMAXINT + " = " + maxIntDecl.getMaxInt() + ".";
	}
}
