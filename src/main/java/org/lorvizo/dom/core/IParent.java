package org.lorvizo.dom.core;

import java.util.Collection;
import java.util.List;

public interface IParent {

    public boolean hasChildren();

    public Collection<? extends IProgramElement> getChildren();

    /**
     * Collects matching descendants; the flag sets how strictly clazz must match.
     */
    public List<IProgramElement> getAllDescendantsOfType(Class<? extends IProgramElement> clazz,
            boolean onlyIncludeExactClazz);

}
