/*
 * Common base for DLV-specific problems. Both constructors defer to the generic problem, with or
 * without source information.
 */
package org.lorvizo.solver.dlv.dom.problems;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.problems.AbstractProblem;

public abstract class AbstractDLVProblem extends AbstractProblem
{
	public AbstractDLVProblem()
	{
	}

	public AbstractDLVProblem(ISourceInformation sourceInformation)
	{
		super(sourceInformation);
	}
}
