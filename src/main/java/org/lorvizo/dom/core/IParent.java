package org.lorvizo.dom.core;

import java.util.Collection;
import java.util.List;

public interface IParent {

    public boolean hasChildren();

    public Collection<? extends IProgramElement> getChildren();

    /**
     * Collects the descendants that are instances of clazz; the flag keeps the result in a cache.
     */
    public List<IProgramElement> getAllDescendantsOfType(Class<? extends IProgramElement> clazz,
            boolean storeInCache);

}
