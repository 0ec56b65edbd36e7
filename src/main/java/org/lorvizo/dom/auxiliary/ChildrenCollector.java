package org.lorvizo.dom.auxiliary;

import java.util.ArrayList;
import java.util.List;

import org.lorvizo.auxiliary.IVisitable;
import org.lorvizo.auxiliary.IVisitingStrategy;
import org.lorvizo.auxiliary.IVisitor;

/**
 * Implements the IVisitor interface to be able to collect all visited 
 * IVisitable objects that pass the visitingstrategy.
 */
public class ChildrenCollector implements IVisitor {

    protected IVisitingStrategy visitingStrategy;
    protected ArrayList<IVisitable> collectedChildren;
    
    public ChildrenCollector(IVisitingStrategy visitingStrategy) {
        this.visitingStrategy = visitingStrategy;
        this.collectedChildren = new ArrayList<IVisitable>();
    }
    
    /**
     * Every visited object is added to the internal list.
     * 
     * @see org.lorvizo.auxiliary.IVisitor#visit(org.lorvizo.auxiliary.IVisitable)
     */
    @Override
    public void visit(IVisitable visitable) {
        // Adds without any check. The visiting strategy decides which nodes arrive and in what
        // order, and repeated visits give repeated entries.
        this.collectedChildren.add(visitable);
    }

    /**
     * @see org.lorvizo.auxiliary.IVisitor#getVisitingStrategy()
     */
    @Override
    public IVisitingStrategy getVisitingStrategy() {
        return this.visitingStrategy;
    }

    /**
     * @return a list of the collected children.
     */
    public List<IVisitable> getCollectedChildren() {
        // Returns a copy: callers may modify it without affecting the collector, and later visits
        // do not show up in it.
        return new ArrayList<IVisitable>(this.collectedChildren);
    }
    
    /**
     * Clean up the collected children.
     */
    public void clearCollectedChildren() {
        // Lets one collector be reused for another traversal.
        this.collectedChildren.clear();
    }
    
}
