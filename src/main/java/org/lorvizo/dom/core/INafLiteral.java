/*
 * A literal that reports whether it is negated as failure.
 */
package org.lorvizo.dom.core;

public interface INafLiteral extends ILiteral {
	public boolean isNafNegated();
}
