/*
 * Marker type that narrows a literal-set interpretation to DLV head literals and adds no methods.
 */
package org.lorvizo.solver.dlv.semantics.interpretation;

import org.lorvizo.semantics.interpretation.ILiteralSetInterpretation;
import org.lorvizo.solver.dlv.dom.IDLVHeadLiteral;

public interface IDLVInterpretation<L extends IDLVHeadLiteral> extends ILiteralSetInterpretation<L> {

}
