/*
 * Marks a quantification as universal; no members are added.
 */
package org.lorvizo.dom.core;

public interface IUniversalQuantification<F extends IFormula, V extends IVariableSymbol>
		extends IQuantification<F, V> {

}
