/*
 * Marker type for DLV body literals; it adds no members of its own.
 */
package org.lorvizo.solver.dlv.dom;

import org.lorvizo.dom.core.INafNegLiteral;

public interface IDLVBodyLiteral extends INafNegLiteral, IDLVProgramElement
{

}
