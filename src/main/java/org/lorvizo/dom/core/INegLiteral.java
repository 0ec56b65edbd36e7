/*
 * A literal that reports through isNegNegated whether its negation flag is set.
 */
package org.lorvizo.dom.core;

public interface INegLiteral extends ILiteral {
	public boolean isNegNegated();
}
