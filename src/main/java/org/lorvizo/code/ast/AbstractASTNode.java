/*
 * Base syntax-tree node that stores a start position, length, parent and child list. The shorter
 * constructors delegate to the full one and pass null for the parent or children they leave out.
 */
package org.lorvizo.code.ast;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractASTNode implements IASTNode<AbstractASTNode> {
	
	protected int length;
	protected int startPosition;
	protected AbstractASTNode parent;
	protected ArrayList<AbstractASTNode> children;
	
	public AbstractASTNode(int startPosition, int length, AbstractASTNode parent, ArrayList<AbstractASTNode> children) {
		this.startPosition = startPosition;
		this.length = length;
		this.parent = parent;
		this.children = children;
	}
	
	public AbstractASTNode(int startPosition, int length) {
		this(startPosition, length, null, null);
	}
	
	public AbstractASTNode(int startPosition, int length, AbstractASTNode parent) {
		this(startPosition, length, parent, null);
	}
	
	public AbstractASTNode(int startPosition, int length, ArrayList<AbstractASTNode> children) {
		this(startPosition, length, null, children);
	}
	
	/**
	 * Does nothing here, so a visitor reaches no node unless a subclass overrides this method.
	 */
	@Override
	public void accept(IASTVisitor visitor) {
		
	}
	
	/**
	 * Returns the stored list itself, which is null when a constructor without children was used.
	 */
	@Override
	public List<AbstractASTNode> getChildNodes() {
		return children;
	}
	
	@Override
	public AbstractASTNode getParentNode() {
		return parent;
	}
	
}
