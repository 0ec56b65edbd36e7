package org.lorvizo.auxiliary;

/**
 * Decides for each visitable whether it may be visited. TypeBasedAcceptVisitableStrategy decides
 * by type.
 */
public interface IAcceptVisitableStrategy {

	/**
	 * Implement this method to reason about, whether a visitable should be visited.
	 * @param visitable Visitable to be or not to be visited.
	 * @return true if visitable should be visited.
	 */
	public boolean acceptVisitable(IVisitable visitable);
	
}
