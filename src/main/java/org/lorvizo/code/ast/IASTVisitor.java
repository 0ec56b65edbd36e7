package org.lorvizo.code.ast;

/**
 * Visitor for our Abstract Syntax Model.
 */
public interface IASTVisitor {

	/**
	 * Both the context argument and the result are plain Object, so callers must cast them.
	 */
	public Object visit(IASTNode<?> node, Object information);
	
}
