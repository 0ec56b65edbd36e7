/*
 * Root element that holds a collection of programs and is itself a parent in the element tree.
 */
package org.lorvizo.dom.core;

import java.util.Collection;

public interface IModel extends IProgramElement, IParent {
    public Collection<? extends IProgram<?, ?>> getPrograms();
}
