/*
 * A formula that binds a list of variables of type V over a scope formula of type F.
 */
package org.lorvizo.dom.core;

import java.util.List;

public interface IQuantification<F extends IFormula, V extends IVariableSymbol> extends IFormula {
	public F getScope();

	public List<V> getVariables();
}
