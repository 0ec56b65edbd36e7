package org.lorvizo.code.ast;

/**
 * Simple, usually unqulified names.
 */
public interface ISimpleNameNode extends IASTNode<ISimpleNameNode> {

}
