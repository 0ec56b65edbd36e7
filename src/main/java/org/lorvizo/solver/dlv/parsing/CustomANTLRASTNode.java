/*
 * ANTLR tree node for the DLV parser that also serves as an IASTNode. It offers typed parent and
 * child access, a source region in absolute character offsets, and ordering by line and column.
 * The tree adaptor creates and duplicates these nodes and sets their regions, and visitors walk
 * them through accept.
 */
package org.lorvizo.solver.dlv.parsing;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.Token;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.Tree;
import org.lorvizo.code.ISourceRegion;
import org.lorvizo.code.ast.IASTNode;
import org.lorvizo.code.ast.IASTVisitor;

public class CustomANTLRASTNode extends CommonTree implements IASTNode<CustomANTLRASTNode>, Comparable<CustomANTLRASTNode>
{
	/**
	 * Parent recorded by setParent. When this is null, getParentNode falls back to the inherited
	 * parent field.
	 */
	protected CustomANTLRASTNode parentNode;

	/**
	 * Typed view of the children, built on the first call to getChildNodes and reused afterwards.
	 */
	private List<CustomANTLRASTNode> childNodes;

	private ISourceRegion sourceRegion;

	protected CustomANTLRASTNode()
	{
	}

	public CustomANTLRASTNode(Token t)
	{
		super(t);
		children = new ArrayList<>();
	}

	public CustomANTLRASTNode(CustomANTLRASTNode node)
	{
		super(node);
		// The copy is the node alone, with an empty child list: tree duplication adds copies of
		// the children to it.
		children = new ArrayList<>();
	}

	public Tree dupNode()
	{
		return new CustomANTLRASTNode(this);
	}

	@Override
	public void accept(IASTVisitor visitor)
	{
		// Visits each direct child and then this node. Deeper descendants are reached only if the
		// visitor descends into them.
		for (CustomANTLRASTNode child : getChildNodes())
			visitor.visit(child, child.token);
		visitor.visit(this, token);
	}
	
	@Override
	public CustomANTLRASTNode getParentNode()
	{
		if(parentNode!=null)
			return parentNode;
		return (CustomANTLRASTNode) parent;
	}

	@Override
	public List<CustomANTLRASTNode> getChildNodes()
	{
		if(childNodes==null)
		{
			childNodes =  new ArrayList<CustomANTLRASTNode>();
			if(children!=null)
				for(Object child:children)
				{
					childNodes.add((CustomANTLRASTNode) child);
				}
		}
		return childNodes;
	}
	
	@Override
	public void setParent(Tree t)
	{
		super.setParent(t);
		this.parentNode = (CustomANTLRASTNode) t;
	}

	public int compareTo(CustomANTLRASTNode other)
	{
		// Orders nodes by line, then by column: a node at 3:5 sorts before 3:9, and 2:40 sorts
		// before 3:0. Equal positions give 0.
		if (this.getLine() < other.getLine())
			return -1;
		if (this.getLine() > other.getLine())
			return +1;
		if (this.getCharPositionInLine() < other.getCharPositionInLine())
			return -1;
		if (this.getCharPositionInLine() > other.getCharPositionInLine())
			return +1;
		return 0;
	}

	public void setSourceRegion(ISourceRegion sourceRegion)
	{
		this.sourceRegion = sourceRegion;
	}

	public ISourceRegion getSourceRegion()
	{
		return sourceRegion;
	}

	@Override
	public String toString()
	{
		if (sourceRegion != null)
			return super.toString() + " (" + sourceRegion.getLine() + ":" + sourceRegion.getCharPositionInLine() + "," + sourceRegion.getLength() + ")";
		return super.toString();
	}
}
