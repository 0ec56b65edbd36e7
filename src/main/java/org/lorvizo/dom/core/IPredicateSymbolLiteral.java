/*
 * A literal built from a predicate symbol of type P and a list of terms of type T; it is also a
 * parent in the element tree.
 */
package org.lorvizo.dom.core;

import java.util.List;

public interface IPredicateSymbolLiteral<P extends IPredicateSymbol, T extends ITerm> extends ILiteral, IParent {
    public int getArity();

    public List<T> getTerms();

    public P getPredicateSymbol();
}
