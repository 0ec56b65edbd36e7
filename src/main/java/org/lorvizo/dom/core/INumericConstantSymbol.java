/*
 * Marker subtype of constant symbols for numeric constants; it adds no members.
 */
package org.lorvizo.dom.core;

public interface INumericConstantSymbol extends IConstantSymbol {

}
