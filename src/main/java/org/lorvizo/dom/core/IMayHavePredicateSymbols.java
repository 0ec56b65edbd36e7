/*
 * The same shape for predicate symbols: a presence check, the full list, and the symbols matching
 * a given identifier.
 */
package org.lorvizo.dom.core;

import java.util.List;

public interface IMayHavePredicateSymbols {
    public boolean hasPredicateSymbols();

    public List<IPredicateSymbol> getAllPredicateSymbols();

    public List<IPredicateSymbol> getPredicateSymbolsWithIdentifier(String identifier);
}
