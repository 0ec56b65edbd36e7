package org.lorvizo.dom.auxiliary;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.lorvizo.auxiliary.IAcceptVisitableStrategy;
import org.lorvizo.auxiliary.IVisitable;
import org.lorvizo.auxiliary.IVisitingStrategy;
import org.lorvizo.auxiliary.IVisitor;
import org.lorvizo.dom.core.IParent;
import org.lorvizo.dom.core.IProgramElement;

/**
 * From the original AST visitor pattern: visit-the-children-first strategy. <p/>
 * 
 * Visit the follow-up (or child) nodes of a given AST node before visiting a 
 * node. It is unconditionally applicable (i.e. no manual intervention is 
 * required), can be controlled by passing an {@link IAcceptVisitableStrategy}.
 * State information about visiting children nodes can be stored (i.e. passed along 
 * to visiting the the parent node alias. next visted AST node), see 
 * {@link ChildrenFirstStrategy#setInfoForClosestAncestor(Object, Object)},
 * {@link ChildrenFirstStrategy#getInfoForClosestAncestor(Object)},
 * {@link ChildrenFirstStrategy#hasInfoForClosestAncestor(Object)} and
 * {@link ChildrenFirstStrategy#getInfosFromClosestDescendants()}.
 */
public class ChildrenFirstStrategy<K, I> implements IVisitingStrategy {

    /**
     * Used to determine whether a visitable and its children should be visited 
     * or not.
     */
    protected IAcceptVisitableStrategy acceptVisitableStrategy;
    
    /**
     * For retrieving state information about previously visited nodes (e.g. 
     * determine number of siblings)
     */
    protected Stack<HashMap<K,I>> infoStack;
    /**
     * Bottom frame, pushed once here; visit pops only frames it pushed itself. Info that a
     * top-level node stores for its ancestor lands here.
     */
    protected HashMap<K,I> parentInfo;
    
    public ChildrenFirstStrategy() {
        super();
        this.acceptVisitableStrategy = null;
        this.infoStack = new Stack<HashMap<K,I>>();
        // we push the first level that contains the infos that are provided to us
        this.parentInfo = new HashMap<K,I>();
        this.infoStack.push(this.parentInfo);
    }
    
    public ChildrenFirstStrategy(IAcceptVisitableStrategy acceptVisitableStrategy) {
        this();
        this.acceptVisitableStrategy = acceptVisitableStrategy;
    }
    
    /**
     * Should be invoked by children visiting the closest parent 
     * (i.e. next visited AST node), so that it is accessible during its visit.
     */
    public void setInfoForClosestAncestor(K key, I info) {
        // Writes into the frame just below the top by popping and restoring the top frame. During
        // a child's visit that lower frame belongs to its parent. With a single frame nothing is
        // stored.
        if (!this.infoStack.isEmpty()) {
            HashMap<K,I> help = this.infoStack.pop();
            if (!this.infoStack.isEmpty()) {
                this.infoStack.peek().put(key, info);
            }
            this.infoStack.push(help);
        }
        
    }
    
    /**
     * Should be invoked by the closest ancestors of the visitor to access the 
     * information of the children (i.e. the last visited siblings) of the current
     * visitor.
     */
    public I getInfoForClosestAncestor(K key) {
        // Reads the frame that setInfoForClosestAncestor writes to, so a node sees what its
        // earlier-visited siblings stored. Returns null when the key is absent or only one frame
        // exists.
        I info = null;
        if (!this.infoStack.isEmpty()) {
            HashMap<K,I> help = this.infoStack.pop();
            if (!this.infoStack.isEmpty()) {
                info = this.infoStack.peek().get(key);
            }
            this.infoStack.push(help);
        }
        return info;
    }
    
    public boolean hasInfoForClosestAncestor(K key) {
        boolean hasInfo = false;
        if (!this.infoStack.isEmpty()) {
            HashMap<K,I> help = this.infoStack.pop();
            if (!this.infoStack.isEmpty()) {
                hasInfo = this.infoStack.peek().containsKey(key);
            }
            this.infoStack.push(help);
        }
        return hasInfo;
    }
    
    /**
     * The top frame. During visitor.visit of a node it holds what that node's children stored
     * through setInfoForClosestAncestor.
     */
    public Map<K, I> getInfosFromClosestDescendants() {
        return this.infoStack.peek();
    }
    
    /**
     * @see org.lorvizo.auxiliary.IVisitingStrategy#visit(org.lorvizo.auxiliary.IVisitor, org.lorvizo.auxiliary.IVisitable)
     */
    @Override
    public void visit(IVisitor visitor, IVisitable visitable) {
        // Each accepted node gets a fresh frame before its children run, so their info lands in
        // it. The frame is popped after the node's own visit. Push and pop must stay paired, or
        // info shifts to the wrong level. With no accept strategy every node is accepted. A
        // rejected node gets no frame and no visit, but its accepted children are still visited.
        // Their info then goes to the frame of the nearest accepted ancestor.
        boolean accept = this.acceptVisitableStrategy == null
                || this.acceptVisitableStrategy.acceptVisitable(visitable);
        if (accept) {
            this.infoStack.push(new HashMap<K,I>());
        }
        if (visitable instanceof IParent) {
            IParent parent = (IParent) visitable;
            if (parent.hasChildren()) {
                Collection<? extends IProgramElement> children = parent.getChildren();
                // Every child is entered; its own visit decides whether it is accepted.
                for (IProgramElement child: children) {
                    child.accept(visitor);
                }
            }
        }
        if (accept) {
            visitor.visit(visitable);
            this.infoStack.pop();
        }
    }
    
}
