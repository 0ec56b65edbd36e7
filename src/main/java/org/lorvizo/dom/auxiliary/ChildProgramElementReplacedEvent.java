/*
 * Event telling listeners that a parent's child was swapped; it keeps the parent, the removed
 * child and its replacement, set once in the constructor and only read afterwards.
 */
package org.lorvizo.dom.auxiliary;

import org.lorvizo.dom.core.IProgramElement;

public class ChildProgramElementReplacedEvent implements IProgramElementChangedEvent {

    private IProgramElement newChild;
    private IProgramElement oldChild;
    private IProgramElement parent;
    
    public ChildProgramElementReplacedEvent(IProgramElement parent, IProgramElement oldChild, IProgramElement newChild) {
        super();
        this.parent = parent;
        this.oldChild = oldChild;
        this.newChild = newChild;
    }
    
    
    
    public IProgramElement getParent() {
        return parent;
    }
    
    public IProgramElement getOldChild() {
        return oldChild;
    }
    
    public IProgramElement getNewChild() {
        return newChild;
    }
    
}
