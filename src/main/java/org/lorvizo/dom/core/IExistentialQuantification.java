/*
 * Marks a quantification as existential and adds no members to IQuantification.
 */
package org.lorvizo.dom.core;

public interface IExistentialQuantification<F extends IFormula, V extends IVariableSymbol>
        extends IQuantification<F, V> {

}
