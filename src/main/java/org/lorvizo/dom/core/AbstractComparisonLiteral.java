package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Collection;

import org.lorvizo.auxiliary.Pair;
import org.lorvizo.code.ISourceInformation;

/**
 * Abstract base class for arithmetic comparisons.
 * 
 * @param <T>
 *            The type of the terms of the comparison.
 * @param <L>
 *            The type of the current element.
 */
public abstract class AbstractComparisonLiteral<T extends ITerm, L extends AbstractComparisonLiteral<?, ?>> extends
        AbstractProgramElement<L> implements IComparisonLiteral<T>, Comparable<AbstractComparisonLiteral<?, ?>> {
    /** The operator type of this literal. */
    protected String operatorType; // NOSONAR
    /** The binary terms of the literal. */
    protected Pair<T, T> terms; // NOSONAR

    /** The operator type for a=b. */
    public static final String EQUAL = "=";
    /** The operator type for a!=b. */
    public static final String NOTEQUAL = "!=";
    /** The operator type for a<b. */
    public static final String LESS = "<";
    /** The operator type for a<=b. */
    public static final String LESSEQUAL = "<=";
    /** The operator type for a>b. */
    public static final String GREATER = ">";
    /** The operator type for a>=b. */
    public static final String GREATEREQUAL = ">=";

    /**
     * Constructs an arithmetic comparison.
     * 
     * @param operatorType
     *            The operator type of the literal.
     * @param terms
     *            The pair of terms.
     * @param comments
     *            The comments preceding the element.
     * @param sourceInformation
     *            The source information for this element.
     */
    protected AbstractComparisonLiteral(String operatorType, Pair<T, T> terms, ArrayList<IComment> comments,
            ISourceInformation sourceInformation) {
        // A null pair is allowed and leaves the literal without children.
        super(comments, sourceInformation);
        this.operatorType = operatorType;
        this.terms = terms;

        // A non-null pair must hold two non-null terms, because either null throws here.
        if (terms != null) {
            terms.getComponent1().setParent(this);
            terms.getComponent2().setParent(this);
        }
    }

    /**
     * Constructs an arithmetic comparison.
     * 
     * @param operatorType
     *            The operator type of the literal.
     * @param terms
     *            The pair of terms.
     */
    protected AbstractComparisonLiteral(String operatorType, Pair<T, T> terms) {
        // Same as above, without comments or source information.
        this.operatorType = operatorType;
        this.terms = terms;

        if (terms != null) {
            terms.getComponent1().setParent(this);
            terms.getComponent2().setParent(this);
        }
    }

    @Override
    public String getOperatorType() {
        return operatorType;
    }

    @Override
    public Pair<T, T> getTerms() {
        return terms;
    }

    @Override
    public int compareTo(AbstractComparisonLiteral<?, ?> other) {
        // Ordering is by operator String, then the left term, then the right term. '!' is 33, '<'
        // is 60, '=' is 61 and '>' is 62, so "!=" sorts first, and "<" sorts before "<=" as its
        // prefix.
        int differ = this.operatorType.compareTo(other.operatorType);
        if (differ != 0) {
            return differ;
        }
        differ = this.terms.getComponent1().compareTo(other.terms.getComponent1());
        if (differ != 0) {
            return differ;
        }
        differ = this.terms.getComponent2().compareTo(other.terms.getComponent2());
        if (differ != 0) {
            return differ;
        }
        return 0;
    }

    @Override
    public Collection<? extends IProgramElement> getChildren() {
        // Holds exactly the two terms, left first, or nothing when the pair is null.
        ArrayList<T> result = new ArrayList<>(2);
        if (this.terms != null) {
            result.add(this.terms.getComponent1());
            result.add(this.terms.getComponent2());
        }
        return result;
    }

    @Override
    public boolean hasChildren() {
        // This matches getChildren, which returns two entries whenever a pair is present.
        if (terms != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPredicateSymbols() {
        return false;
    }
}
