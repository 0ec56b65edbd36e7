package org.lorvizo.dom.problems;

import org.lorvizo.code.ISourceInformation;

/**
 * Indicate that a required property is missing.
 */
public class MissingPropertyError extends AbstractError implements
		IMissingProblem {
	/**
	 * This is the only constructor, so hasSource is false only when null is passed.
	 */
	public MissingPropertyError(ISourceInformation sourceInformation) {
		super(sourceInformation);
	}
}
