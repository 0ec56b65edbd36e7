package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Objects;

import org.lorvizo.code.ISourceInformation;

/**
 * An abstract class for all symbols having an immutable identifier but
 * otherwise, e.g. source information or comments, being mutable.
 * 
 * @param <S>
 *            is the subtype of the abstract class of AbstractProgramElement. It
 *            prevents the need to cast in subclasses.
 */
public abstract class AbstractSymbol<S extends AbstractSymbol<?>> extends AbstractProgramElement<S> implements ISymbol {

	/**
	 * the identifier is not meant to be changed since changes of the
	 * identifier would influence the internal processing (also
	 * programmatically) and the internal mapping to all atoms where this
	 * identifer occurs.
	 */
	protected String id;

	/**
	 * constructor which only takes the identifier.
	 * 
	 * @param id
	 *            is the identifier.
	 */
	protected AbstractSymbol(String id) {
		this.id = id;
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
	public AbstractSymbol(String id, ArrayList<IComment> comments, ISourceInformation sourceInformation) {
		super(comments, sourceInformation);
		this.id = id;
	}

	// ISymbol

	/**
	 * returns the symbol identifier.
	 */
	public String getIdentifier() {
		return this.id;
	}

	/**
	 * a symbol and an object are equal if and only if one of the following
	 * conditions holds: - the identifiers are the same if the object is a
	 * symbol. - the super.equals(Object obj) returns true if the obj is not a
	 * symbol
	 */
	public boolean equals(Object obj) {
		if (obj instanceof ISymbol) {
			// Equality uses only the identifier and crosses symbol kinds. A variable and a
			// constant with the same identifier are equal. A null id throws here.
			return id.equals(((ISymbol) obj).getIdentifier());
		}
		// For non-symbols this falls back to Object identity, which is always false for a
		// different object.
		return super.equals(obj);
	}

	/**
	 * The identifier's hash code, so symbols that are equal have the same hash code.
	 */
	public int hashCode() {
		return Objects.hashCode(id);
	}

	/**
	 * This overload is picked at compile time when the argument's static type is ISymbol. It gives
	 * the same identifier comparison.
	 */
	public boolean equals(ISymbol sym) {
		return id.equals(sym.getIdentifier());
	}

	/**
	 * in shorten way, the identifiers are compared. In case the object is no
	 * symbol, the string comparison between <code>toString()</code>s is done.
	 */
	public int compareTo(Object o) {
		if (o instanceof ISymbol) {
			ISymbol osym = (ISymbol) o;
			// Identifiers are compared in String order, for example "a" before "b".
			return id.compareTo(osym.getIdentifier());
		}
		// Non-symbols are compared by their toString, which for a symbol is its identifier. A null
		// o throws.
		return toString().compareTo(o.toString());
	}

	/**
	 * TODO: write something smart which keeps uniqueness and readability
	 * returns simply the identifier.
	 */
	public String toString() {
		// Returns the raw identifier, so a null id yields null.
		return id;
	}

}
