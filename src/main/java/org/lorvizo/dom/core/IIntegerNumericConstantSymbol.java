/*
 * A numeric constant symbol whose value is given as a Java int.
 */
package org.lorvizo.dom.core;

public interface IIntegerNumericConstantSymbol extends INumericConstantSymbol {
    public int getValue();
}
