/*
 * Root marker shared by the DLV element types, adding no members.
 */
package org.lorvizo.solver.dlv.dom;

import org.lorvizo.dom.core.IProgramElement;

public interface IDLVProgramElement extends IProgramElement
{

}
