/*
 * Marker type for DLV head literals; it declares no members itself.
 */
package org.lorvizo.solver.dlv.dom;

import org.lorvizo.dom.core.INegLiteral;

public interface IDLVHeadLiteral extends INegLiteral, IDLVProgramElement
{

}
