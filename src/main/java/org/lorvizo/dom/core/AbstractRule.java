package org.lorvizo.dom.core;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;

/**
 * an abstract superclass for all rules.
 * 
 * @param <R>
 *            is the subtype of the abstract class of AbstractProgramElement. It prevents the
 *            need to cast in subclasses.
 */
public abstract class AbstractRule<R extends AbstractRule<?>> extends AbstractProgramElement<R> implements IRule, IParent {

	/**
	 * the formula of this rule.
	 */
	private IFormula formula;
	
	/**
	 * constructor which takes some comments and source information.
	 * @param comments
	 * 			storing all the comments affecting that element.
	 * @param sourceInformation
	 * 			storing the source code position.
	 */
	protected AbstractRule(ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
		// Both values are handed up unchanged. Null source information leaves hasSource false.
		super(comments, sourceInformation);
	}
	
	/**
	 * empty constructor in case there is no comment and no source information.
	 */
	protected AbstractRule() {
		
	}
	
	// IRule
	
	/**
	 * returns the formula of this rule.
	 */
	public IFormula getFormula() {
		return formula;
	}

}
