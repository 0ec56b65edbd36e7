/*
 * A literal that carries both the negation-as-failure flag and the isNegNegated flag.
 */
package org.lorvizo.dom.core;

public interface INafNegLiteral extends INafLiteral, INegLiteral {
}
