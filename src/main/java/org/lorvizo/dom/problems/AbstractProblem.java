/*
 * Holds the optional source location that each problem may carry. hasSource and
 * getSourceInformation read it, and toString puts the location's entire region in front of the
 * default text when one is present.
 */
package org.lorvizo.dom.problems;

import org.lorvizo.code.ISourceInformation;

public abstract class AbstractProblem implements IProblem {
	
	private ISourceInformation sourceInformation;

	/**
	 * Leaves the source null, so hasSource reports false and toString omits any region.
	 */
	protected AbstractProblem() {
		super();
	}
	
	protected AbstractProblem(ISourceInformation sourceInformation) {
		this.sourceInformation = sourceInformation;
	}

	@Override
	public boolean hasSource() {
		if(sourceInformation != null) {
			return true;
		}
		return false;
	}
	
	
	@Override
	public String toString() {
		// With a source, the result is the region text, a space, then Object's class-name@hash
		// text; without one, only the latter is returned.
		if(hasSource()) {
			return this.getSourceInformation().getEntireRegion().toString() +" "+super.toString();
		}
		else {
			return super.toString();
		}
	}

	@Override
	public ISourceInformation getSourceInformation() {
		return sourceInformation;
	}

	
}
