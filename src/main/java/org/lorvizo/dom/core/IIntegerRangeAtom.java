/*
 * A literal that describes an integer range and gives each bound two ways, as a plain int and as
 * its constant symbol of type T. It is also a predicate literal whose terms are those symbols.
 */
package org.lorvizo.dom.core;

public interface IIntegerRangeAtom<P extends IPredicateSymbol, T extends IIntegerNumericConstantSymbol>
        extends ILiteral, IPredicateSymbolLiteral<P, T> {
    public int getRangeStartValue();

    public int getRangeEndValue();

    public T getRangeStart();

    public T getRangeEnd();

}
