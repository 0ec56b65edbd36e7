/*
 * Statement recording a #maxint declaration: the integer limit and the numeric constant node it
 * was written as. That node is exposed as the single child for tree traversal, and the child list
 * is built on the first getChildren call and then reused.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;
import java.util.Collection;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractProgramElement;
import org.lorvizo.dom.core.IComment;
import org.lorvizo.dom.core.IProgramElement;

/**
 * Represents a #maxint declaration in a DLV program.
 *
 */
public class DLVMaxIntDeclaration 
	extends AbstractProgramElement<DLVMaxIntDeclaration>
	implements IDLVStatement{

	
	/**
	 * Both constructors overwrite this, so the -1 never survives construction.
	 */
	private int maxint = -1;
	private ArrayList<IProgramElement> children;
	private DLVNumericConstantSymbol maxIntNumericConstant;

	@Override
	public String getElementTypeName() {
		return "DLV MaxInt Declaration";
	}

	/**
	 * The int and the constant node are stored independently of each other.
	 */
	public DLVMaxIntDeclaration(int maxint, DLVNumericConstantSymbol maxIntNumericConstant, ArrayList<IComment> comments, ISourceInformation sourceInformation) {
		super(comments,sourceInformation);
		this.maxIntNumericConstant = maxIntNumericConstant;
		this.maxint = maxint;
	}

	/**
	 * Records only the limit, with no constant node, comments or source location.
	 */
	public DLVMaxIntDeclaration(int maxint) {
		this.maxint = maxint;
	}

	public int getMaxInt() {
		return maxint;
	}

	@Override
	public Collection<? extends IProgramElement> getChildren() {
		// The list is built once and cached, so later calls return the same list object.
		if(children == null) {
			children = new ArrayList<IProgramElement>(1);
			children.add(this.maxIntNumericConstant);
		}
		return children;
	}



}
