/*
 * A function symbol is both a term and a symbol, and it exposes its arity and its parameter terms.
 */
package org.lorvizo.dom.core;

import java.util.List;

public interface IFunctionSymbol extends ITerm, ISymbol {
	public int getArity();

	public List<ITerm> getParameters();
}
