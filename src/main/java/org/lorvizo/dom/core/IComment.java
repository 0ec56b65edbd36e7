package org.lorvizo.dom.core;

import org.lorvizo.code.IMayHaveSource;

/**
 * Represents a comment relevant for a certain element in the
 * <code>IModel</code>.
 * 
 * 
 */
public interface IComment extends IMayHaveSource {

	/**
	 * returns the comment of this <code>IComment</code>.
	 */
	public String getCommentString();
}
