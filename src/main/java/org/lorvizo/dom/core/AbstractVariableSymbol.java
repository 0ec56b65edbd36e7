package org.lorvizo.dom.core;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;

/**
 * an abstract class for variable symbols.
 * 
 * @param <VS>
 *            is the subtype of the abstract class of AbstractSymbol. It
 *            prevents the need to cast in subclasses.
 */
public abstract class AbstractVariableSymbol<VS extends AbstractVariableSymbol<?>> extends AbstractSymbol<VS> implements IVariableSymbol {
	
	/**
	 * constructor which only takes the identifier.
	 * 
	 * @param id
	 *            is the identifier.
	 */
	protected AbstractVariableSymbol(String id) {
		// Comments and source information stay null with this constructor.
		super(id);
	}

	/**
	 * constructor which takes all of the mentioned attributes.
	 * 
	 * @param id
	 *            is the identifier.
	 * @param comments
	 *            is the list of comments.
	 * @param sourceInformation
	 *            is the <code>ISourceInformation</code>.
	 */
	public AbstractVariableSymbol(String id,
			ArrayList<IComment> comments, ISourceInformation sourceInformation) {
		// Equality and ordering are inherited, so a variable equals any symbol with the same
		// identifier.
		super(id, comments, sourceInformation);
	}

}
