/*
 * Queries for the constant symbols in an element: a presence check, the full list, and the list
 * filtered by an identifier string.
 */
package org.lorvizo.dom.core;

import java.util.List;

public interface IMayHaveConstantSymbols {
    public boolean hasConstantSymbols();

    public List<IConstantSymbol> getAllConstantSymbols();

    public List<IConstantSymbol> getConstantSymbolsWithIdentifier(String identifier);
}
