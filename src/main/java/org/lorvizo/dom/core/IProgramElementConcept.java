/*
 * Generic concept type parameterised by an element type; it declares no members.
 */
package org.lorvizo.dom.core;

public interface IProgramElementConcept<PE extends IProgramElement> {

}
