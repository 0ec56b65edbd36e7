package org.lorvizo.auxiliary;

/**
 * Visitor for {@link IVisitable} elements.
 * Have a look at {@link IVisitable} for more details.
 */
public interface IVisitor {

	/**
	 * Says a visitable that it may accept the visitor.
	 * @param visitables The visitable which could accept the visitor or not.
	 */
	public void visit(IVisitable visitables);
	
	/**
	 * Provides the customizable visiting strategy, or just null if there is no strategy.
	 * @return A provided strategy.
	 */
	public IVisitingStrategy getVisitingStrategy();
	
}
