/*
 * Supplies three truth values as distinct anonymous singletons; no equals override appears here,
 * so they are told apart by identity.
 */
package org.lorvizo.semantics;

public abstract class AbstractTruthValue implements ITruthValue {

	public static final ITruthValue TRUE = new AbstractTruthValue() {};

	public static final ITruthValue FALSE = new AbstractTruthValue() {};

	public static final ITruthValue UNDEFINED = new AbstractTruthValue() {};
	
}
