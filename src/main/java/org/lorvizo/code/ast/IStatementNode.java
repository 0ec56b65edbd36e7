package org.lorvizo.code.ast;

/**
 * Things like
 *            a = [1, 2, 3];
 *            a.c;
 *            b;
 *            f(a, b);
 *	         a+b;
 * 
 * Concepts like continue; in programming languages fit in here.
 */
public interface IStatementNode extends IASTNode<IStatementNode> {

}
