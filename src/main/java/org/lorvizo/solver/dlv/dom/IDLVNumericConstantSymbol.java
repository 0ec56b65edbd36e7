/*
 * A DLV term that is also an integer numeric constant, with no added members.
 */
package org.lorvizo.solver.dlv.dom;

import org.lorvizo.dom.core.IIntegerNumericConstantSymbol;

public interface IDLVNumericConstantSymbol extends IDLVTerm,IIntegerNumericConstantSymbol {

}
