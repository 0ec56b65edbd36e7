/*
 * A predicate symbol that redeclares compareTo, so symbols can be ordered against any object.
 */
package org.lorvizo.dom.core;

public interface IPredicateSymbol extends ISymbol {
	@Override
	public int compareTo(Object obj);
}
