/*
 * Literals usable both in DLV rule heads and in rule bodies.
 */
package org.lorvizo.solver.dlv.dom;

public interface IDLVLiteral extends IDLVBodyLiteral, IDLVHeadLiteral
{

}
