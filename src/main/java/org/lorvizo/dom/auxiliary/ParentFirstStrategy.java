package org.lorvizo.dom.auxiliary;

import java.util.Collection;

import org.lorvizo.auxiliary.IAcceptVisitableStrategy;
import org.lorvizo.auxiliary.IVisitable;
import org.lorvizo.auxiliary.IVisitingStrategy;
import org.lorvizo.auxiliary.IVisitor;
import org.lorvizo.dom.core.IParent;
import org.lorvizo.dom.core.IProgramElement;

/**
 * From the original AST visitor pattern: visit-parent-first strategy.
 */
public class ParentFirstStrategy implements IVisitingStrategy {

    /**
     * Used to determine whether a visitable and its children should be visited 
     * or not.
     */
    protected IAcceptVisitableStrategy acceptVisitableStrategy;
    
    public ParentFirstStrategy() {
        super();
        this.acceptVisitableStrategy = null;
    }
    
    public ParentFirstStrategy(IAcceptVisitableStrategy acceptVisitableStrategy) {
        super();
        this.acceptVisitableStrategy = acceptVisitableStrategy;
    }
    
    /**
     * @see org.lorvizo.auxiliary.IVisitingStrategy#visit(org.lorvizo.auxiliary.IVisitor, org.lorvizo.auxiliary.IVisitable)
     */
    @Override
    public void visit(IVisitor visitor, IVisitable visitable) {
        // With no accept strategy, every node is visited before its children, in the order
        // getChildren returns them. A rejected node is not visited, but its children are still
        // examined. Accepted descendants below a rejected node are therefore reached.
        if (this.acceptVisitableStrategy == null || this.acceptVisitableStrategy.acceptVisitable(visitable)) {
            visitor.visit(visitable);
        }
        if (visitable instanceof IParent) {
            IParent parent = (IParent) visitable;
            if (parent.hasChildren()) {
                Collection<? extends IProgramElement> children = parent.getChildren();
                for (IProgramElement child: children) {
                    // Every child is entered; its own visit decides whether it is accepted.
                    child.accept(visitor);
                }
            }
        }
    }
}
