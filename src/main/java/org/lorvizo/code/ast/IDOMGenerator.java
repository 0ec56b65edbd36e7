package org.lorvizo.code.ast;

import java.util.List;

import org.lorvizo.auxiliary.Pair;
import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.problems.IError;

/**
 * Errors come back in a list alongside the element. Only a node that cannot be turned into an
 * element throws.
 */
public interface IDOMGenerator {

	/**
	 * Creates a Program Element for a given node.
	 * @param sourceNode Node for which the program element should be generated for.
	 * @param createSourceRegions true, if new regions should be created
	 * @return A program element for the node
	 * @throws IllegalAbstractSyntaxTreeException thrown, if sourceNode is no valid node to generate the program element for.
	 */
	public Pair<? extends IProgramElement, List<IError>> generateProgramElement(IASTNode<?> sourceNode, boolean createSourceRegions) throws IllegalAbstractSyntaxTreeException;
	
}
