/*
 * Error recording a program element whose class differs from the required one. It keeps both Class
 * objects and the source location, sets them once in the constructor and only reads them back
 * through the getters.
 */
package org.lorvizo.dom.problems;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.IProgramElement;

public class UnexpectedTypeOfProgramElementError extends AbstractError {

	private Class<? extends IProgramElement> typeFound;
	private Class<? extends IProgramElement> typeExpected;

	/**
	 * The order is found first, then expected; swapping the arguments makes getTypeFound and
	 * getTypeExpected report each other's class.
	 */
	public UnexpectedTypeOfProgramElementError(Class<? extends IProgramElement> typeFound, Class<? extends IProgramElement> typeExpected, ISourceInformation sourceInformation) {
		super(sourceInformation);
		this.typeFound = typeFound;
		this.typeExpected = typeExpected;
	}

	public Class<? extends IProgramElement> getTypeExpected() {
		return typeExpected;
	}

	public Class<? extends IProgramElement> getTypeFound() {
		return typeFound;
	}


}
