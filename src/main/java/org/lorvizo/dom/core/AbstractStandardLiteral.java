package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lorvizo.code.ISourceInformation;

/**
 * An abstract class for implementing a standard literal withouth arithmetic, or
 * comparison operation. In general, this consists of a predicate symbol
 * <code>P</code> with zero or more terms where the type of these is given by
 * <code>T</code>. In order to return this again in subtypes, this relies on
 * the selfreturn argument <code>L</code>.
 * 
 */
public abstract class AbstractStandardLiteral<P extends IPredicateSymbol, T extends ITerm, L extends AbstractStandardLiteral<?, ?, ?>>
        extends AbstractProgramElement<L> implements INafNegLiteral, IPredicateSymbolLiteral<P, T>, Comparable<AbstractStandardLiteral<?, ?, ?>> {

	/**
	 * the predicate of that literal.
	 */
	protected P predicateSymbol;

	/**
	 * the terms of that predicate.
	 */
	protected List<T> terms;

	/**
	 * is true if and only if the predicate is negated.
	 */
	protected boolean neg;

	/**
	 * is true if and only if the predicate is negated with negation as failure.
	 */
	protected boolean naf;

	/**
	 * creates the literal with the given content.
	 */
	protected AbstractStandardLiteral(P predicateSymbol, List<T> terms, boolean naf, boolean neg, ArrayList<IComment> comments, ISourceInformation sourceInformation) {
		super(comments, sourceInformation);
		this.predicateSymbol = predicateSymbol;
		this.terms = terms;
		if (terms != null) {
			for (T term : terms) {
				// Each term gets this literal as its parent, so ancestor lookups from a term reach
				// the literal. The term list must not contain null. The predicate symbol's parent
				// is not set here.
				term.setParent(this);
			}
		}
		this.naf = naf;
		this.neg = neg;
	}

	/**
	 * creates the literal with the given content.
	 */
	protected AbstractStandardLiteral(P predicateSymbol, List<T> terms, boolean naf, boolean neg) {
		// This constructor leaves comments and source information null.
		this.predicateSymbol = predicateSymbol;
		this.terms = terms;
		if (terms != null) {
			for (T term : terms) {
				term.setParent(this);
			}
		}
		this.naf = naf;
		this.neg = neg;
	}

	// INafNegLiteral

	public boolean isNafNegated() {
		return naf;
	}

	public boolean isNegNegated() {
		return neg;
	}

	// IRelationalLiteral

	public List<T> getTerms() {
		return terms;
	}

	// IArity

	/**
	 * returns the arity of this literal. This depends on the number of terms.
	 */
	public int getArity() {
		// A null term list yields arity 0. For example, p has arity 0 and p(X,a) has arity 2.
		return terms != null ? terms.size() : 0;
	}

	// IPredicateSymbolElement

	public P getPredicateSymbol() {
		return predicateSymbol;
	}

	// IPredicateSymbolLiteral

	/**
	 * returns a list containing only the predicate symbol of this literal.
	 */
	public List<IPredicateSymbol> getAllPredicateSymbols() {
		// This replaces the cached subtree collection with a fresh one-element list on each call.
		// Symbols nested inside the terms are not included.
		ArrayList<IPredicateSymbol> result = new ArrayList<IPredicateSymbol>(1);
		result.add(this.predicateSymbol);
		return result;
	}

	/**
	 * returns true
	 */
	@Override
	public boolean hasPredicateSymbols() {
		// Returns true even if predicateSymbol is null.
		return true;
	}

	// Comparable<AbstractStandardLiteral>

	/**
	 * returns a comparison where the first of the following criteria that
	 * differs decides:
	 * 
	 * - a literal negated with negation as failure is smaller than one which is
	 * not.
	 * - a negated literal is smaller than one which is not.
	 * - the predicate identifiers are compared in their lexicographical order.
	 * - a literal with a greater arity is smaller.
	 * - the terms are compared pairwise in the order of the lists of terms.
	 * 
	 * Else, both are equal.
	 */
	public int compareTo(AbstractStandardLiteral<?, ?, ?> other) {
		if (naf != other.naf) {
			return naf ? -1 : 1;
		}
		if (neg != other.neg) {
			return neg ? -1 : 1;
		}
		if (!this.predicateSymbol.getIdentifier().equals(other.predicateSymbol.getIdentifier())) {
			return this.predicateSymbol.getIdentifier().compareTo(other.predicateSymbol.getIdentifier());
		}
		// Both term lists must be non-null here, unlike in getArity.
		if (terms.size() != other.terms.size()) {
			// The greater arity sorts first. For 3 terms against 2 terms, 2 - 3 = -1, so this
			// literal is smaller.
			return other.terms.size() - terms.size();
		}
		for (int i = 0; i < terms.size(); i++) {
			int differ = terms.get(i).compareTo(other.terms.get(i));
			if (differ != 0) {
				return differ;
			}
		}
		return 0;
	}

	// IHaveChildren

	public boolean hasChildren() {
		// getChildren always holds the predicate symbol, so this is always true.
		if (getChildren().size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public Collection<? extends IProgramElement> getChildren() {
		// A fresh list is built per call: the predicate symbol first, then the terms in order.
		ArrayList<IProgramElement> result = new ArrayList<IProgramElement>(2);
		result.add(this.predicateSymbol);
		if (terms != null) {
			result.addAll(this.terms);
		}
		return result;
	}

}
