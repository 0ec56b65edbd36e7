/*
 * Event telling listeners that a child element was added to a parent; it records both and offers
 * read access only.
 */
package org.lorvizo.dom.auxiliary;

import org.lorvizo.dom.core.IProgramElement;

public class ChildProgramElementAddedEvent implements IProgramElementChangedEvent {

    private IProgramElement child;
    private IProgramElement parent;
    
    public ChildProgramElementAddedEvent(IProgramElement parent, IProgramElement child) {
        super();
        this.parent = parent;
        this.child = child;
    }
    
    public IProgramElement getParent() {
        return parent;
    }

    public IProgramElement getChild() {
        return child;
    }
    
    
}
