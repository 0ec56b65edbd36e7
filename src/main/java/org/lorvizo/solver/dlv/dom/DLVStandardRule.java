/*
 * A DLV rule with a disjunctive head and a conjunctive body, binding the generic answer-set
 * standard rule to the DLV head, body and literal types. Both constructors pass their arguments
 * straight to the base class.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractAnswerSetStandardRule;
import org.lorvizo.dom.core.IComment;
import org.lorvizo.dom.core.IConjunctiveBodyLiteralRule;
import org.lorvizo.dom.core.IDisjunctiveHeadLiteralRule;

public class DLVStandardRule extends AbstractAnswerSetStandardRule<DLVHead, DLVBody, IDLVHeadLiteral, IDLVBodyLiteral, DLVStandardRule> implements IDLVRule, IDisjunctiveHeadLiteralRule<IDLVHeadLiteral, DLVHead>,
		IConjunctiveBodyLiteralRule<IDLVBodyLiteral, DLVBody>
{
	public DLVStandardRule(DLVHead head, DLVBody body, ArrayList<IComment> comments, ISourceInformation sourceInformation)
	{
		super(head, body, comments, sourceInformation);
	}

	public DLVStandardRule(DLVHead head, DLVBody body)
	{
		super(head, body);
	}

	@Override
	public String getElementTypeName()
	{
		// Fixed label naming this element kind.
		return "DLV Standard Rule";
	}
}
