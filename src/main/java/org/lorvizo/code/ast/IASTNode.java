/*
 * Syntax-tree node whose type parameter N fixes the type of its child nodes.
 */
package org.lorvizo.code.ast;

import java.util.List;

import org.lorvizo.code.ISourceRegion;

public interface IASTNode<N extends IASTNode<?>> {

	public List<N> getChildNodes();
	
	public IASTNode<N> getParentNode();
	
	public ISourceRegion getSourceRegion();
	
	public void accept(IASTVisitor visitor);
	
}
