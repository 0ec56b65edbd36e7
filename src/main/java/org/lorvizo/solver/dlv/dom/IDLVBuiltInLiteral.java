/*
 * Marker for DLV built-in literals; it adds nothing beyond IDLVLiteral.
 */
package org.lorvizo.solver.dlv.dom;

public interface IDLVBuiltInLiteral extends IDLVLiteral
{

}
