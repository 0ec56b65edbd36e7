package org.lorvizo.dom.core;

/**
 * gives an abstract superclass for program element concepts.
 *
 * @param <PE>
 *            is the used program element in this concept.
 */
public abstract class AbstractProgramElementConcept<PE extends IProgramElement>
		implements IProgramElementConcept<PE> {

}
