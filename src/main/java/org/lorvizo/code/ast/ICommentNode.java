package org.lorvizo.code.ast;

/**
 * Code that is not code: JavaDoc, regular comments, comments in a line-oriented manner...
 */
public interface ICommentNode extends IASTNode<ICommentNode> {

}
