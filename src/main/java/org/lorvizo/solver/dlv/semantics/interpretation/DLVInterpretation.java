/*
 * Wraps a collection of DLV head literals as an interpretation, leaving literal-set behaviour to
 * the inherited base class.
 */
package org.lorvizo.solver.dlv.semantics.interpretation;

import java.util.Collection;

import org.lorvizo.semantics.interpretation.AbstractLiteralSetInterpretation;
import org.lorvizo.solver.dlv.dom.IDLVHeadLiteral;

public class DLVInterpretation extends AbstractLiteralSetInterpretation<IDLVHeadLiteral> implements IDLVInterpretation<IDLVHeadLiteral> {

	private static final long serialVersionUID = 6227539879571233224L;
	
	/**
	 * Passes the literals unchanged to the base constructor.
	 */
	public DLVInterpretation(Collection<IDLVHeadLiteral> literals) {
		super(literals);
	}
}
