/*
 * Marker joining the core rule type with the DLV element root.
 */
package org.lorvizo.solver.dlv.dom;

import org.lorvizo.dom.core.IRule;

public interface IDLVRule extends IRule, IDLVProgramElement
{

}
