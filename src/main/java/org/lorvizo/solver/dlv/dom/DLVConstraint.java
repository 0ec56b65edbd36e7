/*
 * DLV constraint: a standard rule whose head is always the shared empty head, so only the body,
 * comments and location vary.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.IComment;
import org.lorvizo.dom.core.IConstraint;

public class DLVConstraint extends DLVStandardRule
	implements IConstraint {

	public DLVConstraint(DLVBody body, ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		super(DLVHead.EMPTYHEAD, body, comments, sourceInformation);
	}


	@Override
	public String getElementTypeName() {
		return "DLV Constraint";
	}

}
