/*
 * Implements the generator interface by passing each call unchanged to an abstract dispatch method
 * that subclasses supply. The result pairs the generated program element with its list of errors,
 * and an invalid node is reported through IllegalAbstractSyntaxTreeException.
 */
package org.lorvizo.code;

import java.util.List;

import org.lorvizo.auxiliary.Pair;
import org.lorvizo.code.ast.IASTNode;
import org.lorvizo.code.ast.IDOMGenerator;
import org.lorvizo.code.ast.IllegalAbstractSyntaxTreeException;
import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.problems.IError;

public abstract class AbstractDOMGenerator implements IDOMGenerator {
	
	@Override
	public Pair<? extends IProgramElement, List<IError>> generateProgramElement(IASTNode<?> node, boolean preserveSourceRegions) throws IllegalAbstractSyntaxTreeException {
		return generateProgramElementDispatch(node, preserveSourceRegions);
	}
	
	protected abstract Pair<? extends IProgramElement, List<IError>> generateProgramElementDispatch(IASTNode<?> node, boolean preserveSourceRegions) throws IllegalAbstractSyntaxTreeException;
}
