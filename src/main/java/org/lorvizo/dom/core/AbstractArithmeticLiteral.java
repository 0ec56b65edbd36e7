package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lorvizo.code.ISourceInformation;

/**
 * Abstract base class for arithmetic literals
 * 
 * @param <T> The type of the terms.
 * @param <L> The type of the current element.
 */
public abstract class AbstractArithmeticLiteral<T extends ITerm, L extends AbstractArithmeticLiteral<?, ?>> extends
        AbstractProgramElement<L> implements IArithmeticLiteral<T>, Comparable<AbstractArithmeticLiteral<?, ?>> {
    /** The operator type of this literal. */
    protected String operatorType; // NOSONAR
    /** The terms of the literal. */
    protected List<T> terms; // NOSONAR

    /** The operator type for a + b. */
    public static final String PLUS = "+";
    /** The operator type for a * b. */
    public static final String TIMES = "*";

    /**
     * Constructs an arithmetic literal.
     * 
     * @param operatorType
     *            The operator type of the literal.
     * @param terms
     *            The terms of the literal.
     * @param comments
     *            The comments preceding the element.
     * @param sourceInformation
     *            The source information for this element.
     */
    protected AbstractArithmeticLiteral(String operatorType, List<T> terms, ArrayList<IComment> comments,
            ISourceInformation sourceInformation) {
        // A null terms list is kept as is and leaves the literal without children.
        super(comments, sourceInformation);
        this.operatorType = operatorType;
        this.terms = terms;

        // Each term gets this literal as parent.
        if (terms != null) {
            for (T term : terms) {
                term.setParent(this);
            }
        }
    }

    /**
     * Constructs an arithmetic literal.
     * 
     * @param operatorType
     *            The operator type of the literal.
     * @param terms
     *            The terms of the literal.
     */
    protected AbstractArithmeticLiteral(String operatorType, ArrayList<T> terms) {
        // Same as above, without comments or source information.
        this.operatorType = operatorType;
        this.terms = terms;

        if (terms != null) {
            for (T term : terms) {
                term.setParent(this);
            }
        }
    }

    @Override
    public String getOperatorType() {
        return operatorType;
    }

    @Override
    public List<T> getTerms() {
        return terms;
    }

    @Override
    public int compareTo(AbstractArithmeticLiteral<?, ?> other) {
        // Ordering is by operator String first, then by term count, then by the terms pairwise.
        // For example "*" sorts before "+" because '*' is 42 and '+' is 43. Both sides need a
        // non-null operator and non-null terms.
        int differ = this.operatorType.compareTo(other.getOperatorType());
        if (differ != 0) {
            return differ;
        }

        // Fewer terms sort first: 2 terms against 3 gives -1.
        differ = this.terms.size() - other.terms.size();
        if (differ != 0) {
            return differ;
        }

        for (int i = 0; i < this.terms.size(); i++) {
            // Terms at the same index are compared with the term's own compareTo.
            differ = this.terms.get(i).compareTo(other.terms.get(i));
            if (differ != 0) {
                return differ;
            }
        }

        return 0;
    }

    @Override
    public Collection<? extends IProgramElement> getChildren() {
        // A new list is built on each call, so changing the result does not change the literal.
        ArrayList<T> result = new ArrayList<>();
        if (this.terms != null) {
            result.addAll(terms);
        }
        return result;
    }

    @Override
    public boolean hasChildren() {

        Collection<? extends IProgramElement> children = getChildren();
        if (children == null || children.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPredicateSymbols() {
        // An arithmetic literal never reports predicate symbols.
        return false;
    }
}
