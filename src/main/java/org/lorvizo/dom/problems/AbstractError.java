/*
 * Base for error problems; its constructors only forward the optional source location to
 * AbstractProblem.
 */
package org.lorvizo.dom.problems;

import org.lorvizo.code.ISourceInformation;

public abstract class AbstractError extends AbstractProblem implements
		IError {

	public AbstractError() {
		super();
	}
	
	public AbstractError(ISourceInformation sourceInformation) {
		super(sourceInformation);
	}
}
