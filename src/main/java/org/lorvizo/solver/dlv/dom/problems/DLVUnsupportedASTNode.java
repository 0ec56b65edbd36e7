/*
 * A problem that reports a parsed DLV syntax node as an unsupported language construct and keeps
 * the node so callers can reach it.
 */
package org.lorvizo.solver.dlv.dom.problems;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.code.SourceInformation;
import org.lorvizo.dom.problems.IUnsupportedLanguageConstruct;
import org.lorvizo.solver.dlv.parsing.CustomANTLRASTNode;

public class DLVUnsupportedASTNode extends AbstractDLVProblem implements IUnsupportedLanguageConstruct
{
	private CustomANTLRASTNode node;

	public DLVUnsupportedASTNode(CustomANTLRASTNode node)
	{
		// The node must be non-null, and the location comes from the region that the tree adaptor
		// set on it.
		super(new SourceInformation(node.getSourceRegion()));
		this.node = node;
	}

	public DLVUnsupportedASTNode(CustomANTLRASTNode node, ISourceInformation sourceInformation)
	{
		super(sourceInformation);
		this.node = node;
	}

	public CustomANTLRASTNode getNode()
	{
		return node;
	}
}
