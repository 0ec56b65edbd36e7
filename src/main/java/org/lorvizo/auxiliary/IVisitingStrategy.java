package org.lorvizo.auxiliary;

/**
 * Takes over the traversal for a visitor. IVisitor.getVisitingStrategy may return null when there
 * is none.
 */
public interface IVisitingStrategy {

	/**
	 * Implements the visiting strategy. In generally, visitables
	 * accept visitor while visitor then should visit the visitables.
	 * @param visitor This visitor should visit the visitable
	 * @param visitable This visitable should be visited by the visitor.
	 */
	public void visit(IVisitor visitor, IVisitable visitable);
	
}
