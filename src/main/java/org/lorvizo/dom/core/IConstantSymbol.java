package org.lorvizo.dom.core;

/**
 * an interface for a constant symbol like a.
 * 
 */
public interface IConstantSymbol extends IFunctionSymbol {

}
