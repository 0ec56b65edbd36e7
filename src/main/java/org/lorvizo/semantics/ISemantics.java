package org.lorvizo.semantics;

/**
 * 
 * A marker interface to indicate that a certain program element has
 * a cleary defined semantics. 
 */
public interface ISemantics {

}
