/*
 * Marker joining the DLV element root with the core statement type.
 */
package org.lorvizo.solver.dlv.dom;

import org.lorvizo.dom.core.IStatement;

public interface IDLVStatement extends IDLVProgramElement, IStatement
{
}
