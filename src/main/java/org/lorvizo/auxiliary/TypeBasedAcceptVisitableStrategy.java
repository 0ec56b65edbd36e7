/*
 * Accepts a visitable only if it is an instance of at least one class in mustExtend and of none in
 * mustNotExtend. Either check is skipped when its collection is null, so passing null for both
 * accepts every visitable.
 */
package org.lorvizo.auxiliary;

import java.util.Collection;

/**
 * This strategy decides, if a visitable may accept the visitor
 * based on required and restricted types.
 */
public class TypeBasedAcceptVisitableStrategy implements IAcceptVisitableStrategy {

	private Collection<Class<?>> mustExtend;
	private Collection<Class<?>> mustNotExtend;
	
	public TypeBasedAcceptVisitableStrategy(Collection<Class<?>> mustExtend, Collection<Class<?>> mustNotExtend) {
		this.mustExtend = mustExtend;
		this.mustNotExtend = mustNotExtend;
	}
	
	@Override
	public boolean acceptVisitable(IVisitable visitable) {
		if (mustExtendsOK(visitable) && mustNotExtendsOk(visitable)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Example: with IRuleNode in mustNotExtend, a rule node is rejected even when IStatementNode
	 * is in mustExtend.
	 */
	private boolean mustNotExtendsOk(IVisitable visitable) {
		if (mustNotExtend == null) {
			return true;
		}
		for (Class<?> mustNot : mustNotExtend) {
			if (mustNot.isInstance(visitable)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * An empty mustExtend rejects every visitable, while a null one accepts all.
	 */
	private boolean mustExtendsOK(IVisitable visitable) {
		if (mustExtend == null) {
			return true;
		}
		for (Class<?> must : mustExtend) {
			if (must.isInstance(visitable)) {
				return true;
			}
		}
		return false;
	}

}
