/*
 * Error recording an argument-count mismatch: the count found, the count expected and the source
 * location, all fixed at construction and then only read.
 */
package org.lorvizo.dom.problems;

import org.lorvizo.code.ISourceInformation;

public class UnexpectedNumberOfArgumentsError extends AbstractError {

	private int nrOfArgs;
	private int nrOfArgsExpected;

	/**
	 * No range check is made, so any int, negatives included, is stored as given.
	 */
	public UnexpectedNumberOfArgumentsError(int nrOfArgs, int nrOfArgsExpected, ISourceInformation sourceInformation) {
		super(sourceInformation);
		this.nrOfArgs = nrOfArgs;
		this.nrOfArgsExpected = nrOfArgsExpected;
	}

	public int getNrOfArgs() {
		return nrOfArgs;
	}

	public int getNrOfArgsExpected() {
		return nrOfArgsExpected;
	}
	

}
