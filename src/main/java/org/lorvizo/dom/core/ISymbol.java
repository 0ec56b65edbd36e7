/*
 * Symbols are program elements with a string identifier, comparable against any object.
 */
package org.lorvizo.dom.core;

public interface ISymbol extends IProgramElement, Comparable<Object>{
    public String getIdentifier();
}
