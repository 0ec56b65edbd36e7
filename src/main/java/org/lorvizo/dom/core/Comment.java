package org.lorvizo.dom.core;

import org.lorvizo.code.ISourceInformation;

/**
 * represent a comment of in the IModel <code>Model</code>. A comment does
 * not have a parent.
 * 
 */
public class Comment implements IComment {

	/**
	 * Comments are not program elements, so they have no parent, children or caches.
	 */
	private String comment;

	/**
	 * the source information of this comment.
	 */
	private ISourceInformation sourceInformation;

	/**
	 * constructor which only takes the comment text.
	 * 
	 * @param comment
	 *            is the comment text.
	 */
	public Comment(String comment) {
		// Without source information, hasSource reports false.
		this.comment = comment;
	}

	/**
	 * constructor which takes the comment text and additionally a
	 * corresponding source information. The latter might be helpful for
	 * backwards navigation to the source.
	 * 
	 * @param comment
	 *            is the comment text.
	 * @param sourceInformation
	 *            is the corresponding source information.
	 */
	public Comment(String comment, ISourceInformation sourceInformation) {
		this.comment = comment;
		// May be null, and hasSource then reports false.
		this.sourceInformation = sourceInformation;
	}

	public String getCommentString() {
		return this.comment;
	}

	//IMayHaveSource
	public boolean hasSource() {
		if (sourceInformation != null) {
			return true;
		} else {
			return false;
		}
	}

	public ISourceInformation getSourceInformation() {
		return sourceInformation;
	}

	
}
