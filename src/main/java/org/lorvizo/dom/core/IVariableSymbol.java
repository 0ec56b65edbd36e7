/*
 * A variable symbol is both a term and a symbol that has an identifier.
 */
package org.lorvizo.dom.core;

public interface IVariableSymbol extends ITerm, ISymbol {

}
