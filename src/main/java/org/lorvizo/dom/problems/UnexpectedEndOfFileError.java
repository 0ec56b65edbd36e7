/*
 * Error carrying only the source location at which the input ran out.
 */
package org.lorvizo.dom.problems;

import org.lorvizo.code.ISourceInformation;

public class UnexpectedEndOfFileError extends AbstractError {

	public UnexpectedEndOfFileError(ISourceInformation sourceInformation) {
		super(sourceInformation);
	}




}
