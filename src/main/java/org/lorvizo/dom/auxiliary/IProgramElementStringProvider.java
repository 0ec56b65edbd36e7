/*
 * Contract for turning any program element into text; the abstract provider implements it with
 * optional caching.
 */
package org.lorvizo.dom.auxiliary;

import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.core.IllegalProgramElementException;

public interface IProgramElementStringProvider {

	public String getString(IProgramElement programElement) throws IllegalProgramElementException;
	
}
