/*
 * Marker for DLV terms, joining core terms with DLV program elements.
 */
package org.lorvizo.solver.dlv.dom;

import org.lorvizo.dom.core.ITerm;

public interface IDLVTerm extends ITerm, IDLVProgramElement
{

}
