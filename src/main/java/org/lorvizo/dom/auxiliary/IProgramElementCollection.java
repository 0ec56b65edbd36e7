package org.lorvizo.dom.auxiliary;

import java.util.Collection;

import org.lorvizo.dom.core.IParent;
import org.lorvizo.dom.core.IProgramElement;

/**
 * A special kind of collection that itself is a program element. Its elements (and children) must therefore implement 
 * IProgramElement. 
 *
 * @param <PE> The type of program elements that this collection holds. 
 */
public interface IProgramElementCollection<PE extends IProgramElement> extends Collection<PE>, IProgramElement, IParent {
}
