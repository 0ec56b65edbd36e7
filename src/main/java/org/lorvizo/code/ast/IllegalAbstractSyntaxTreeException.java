package org.lorvizo.code.ast;

import org.lorvizo.LORVIZOException;

/**
 * A model based on a abstract syntax tree detected a correctness problem.
 * For example, the name of a method could be missing, even if a name node was created.
 * You might need to check some conditions in order to fully determine the correctness.
 * 
 */
public class IllegalAbstractSyntaxTreeException extends LORVIZOException {

	/**
	 * Kept so that handlers can find the offending node. It is null if the thrower passed none.
	 */
	private IASTNode<?> node;
	
	private static final long serialVersionUID = 460974545225011558L;

	public IllegalAbstractSyntaxTreeException(IASTNode<?> node, String message) {
		super(message);
		this.node = node;
	}
	
	public IASTNode<?> getNode() {
		return node;
	}
	
}
