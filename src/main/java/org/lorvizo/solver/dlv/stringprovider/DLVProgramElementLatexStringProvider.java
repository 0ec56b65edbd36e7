package org.lorvizo.solver.dlv.stringprovider;

import org.lorvizo.dom.auxiliary.AbstractProgramElementLatexStringProvider;

/**
 * Adds no DLV-specific output, so every element is rendered by the inherited LaTeX provider.
 */
public class DLVProgramElementLatexStringProvider extends AbstractProgramElementLatexStringProvider {
	
}
