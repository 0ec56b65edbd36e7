package org.lorvizo.dom.core;

/**
 * represents an anonymous variable.
 * 
 */
public interface IAnonymousVariable extends IVariableSymbol {

}
