package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lorvizo.code.ISourceInformation;

/**
 * Abstract base class for range atoms.
 * 
 * @param <P>
 *            The type of the predicate of the atom.
 * @param <T>
 *            The type of the arguments of the atom.
 * @param <I>
 *            The type of the current element.
 */
public abstract class AbstractIntegerRangeAtom<P extends IPredicateSymbol, T extends IIntegerNumericConstantSymbol, I extends AbstractIntegerRangeAtom<?, ?, ?>>
        extends AbstractProgramElement<I> implements IIntegerRangeAtom<P, T>,
        Comparable<AbstractIntegerRangeAtom<?, ?, ?>> {
    /** The start value of the range. */
    private T start;
    /** The end value of the range. */
    private T stop;
    /** The predicate symbol of the range atom. */
    private P predicateSymbol;

    @Override
    public T getRangeStart() {
        return start;
    }

    @Override
    public T getRangeEnd() {
        return stop;
    }

    @Override
    public P getPredicateSymbol() {
        return predicateSymbol;
    }

    @Override
    public List<IPredicateSymbol> getAllPredicateSymbols() {
        // Always holds one entry; a null predicate gives a list containing null.
        ArrayList<IPredicateSymbol> result = new ArrayList<>(1);
        result.add(predicateSymbol);
        return result;
    }

    @Override
    public int getRangeEndValue() {
        // Needs a non-null stop, although the constructors accept null bounds.
        return stop.getValue();
    }

    @Override
    public int getRangeStartValue() {
        return start.getValue();
    }

    /**
     * Constructs a range atom.
     * 
     * @param predicate
     *            The predicate symbol of the atom.
     * @param start
     *            The start value of the range.
     * @param stop
     *            The end value of the range.
     * @param comments
     *            The comments preceding the element.
     * @param sourceInformation
     *            The source information for this element.
     */
    protected AbstractIntegerRangeAtom(P predicate, T start, T stop, ArrayList<IComment> comments,
            ISourceInformation sourceInformation) {
        // The predicate symbol is stored but not reparented, and it is not listed among the
        // children.
        super(comments, sourceInformation);
        this.predicateSymbol = predicate;
        this.start = start;
        this.stop = stop;
        // Only non-null bounds get this atom as parent.
        if (start != null) {
            start.setParent(this);
        }
        if (stop != null) {
            stop.setParent(this);
        }
    }

    /**
     * Constructs a range atom.
     * 
     * @param predicate
     *            The predicate symbol of the atom.
     * @param start
     *            The start value of the range.
     * @param stop
     *            The end value of the range.
     */
    protected AbstractIntegerRangeAtom(P predicate, T start, T stop) {

        // Same as above, without comments or source information.
        this.predicateSymbol = predicate;
        this.start = start;
        this.stop = stop;
        if (start != null) {
            start.setParent(this);
        }
        if (stop != null) {
            stop.setParent(this);
        }
    }

    @Override
    public int compareTo(AbstractIntegerRangeAtom<?, ?, ?> other) {
        // Ordering is by start value, then end value: 1..5 sorts before 2..3, and 1..3 before
        // 1..5. The predicate is not compared, so equal bounds give 0 even for different
        // predicates.
        int sv = getRangeStartValue();
        int osv = other.getRangeStartValue();
        int ev = getRangeEndValue();
        int oev = other.getRangeEndValue();

        if (sv != osv) {
            return sv - osv;
        } else {
            return ev - oev;
        }
    }

    @Override
    public Collection<? extends IProgramElement> getChildren() {

        // Null bounds are left out here, unlike in getTerms.
        ArrayList<T> result = new ArrayList<>();
        if (start != null) {
            result.add(start);
        }
        if (stop != null) {
            result.add(stop);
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
    public int getArity() {
        // The arity is fixed at the two bounds, start and end.
        return 2;
    }

    @Override
    public List<T> getTerms() {
        // Always two entries, start then end, nulls included.
        ArrayList<T> result = new ArrayList<>(2);
        result.add(this.start);
        result.add(this.stop);
        return result;
    }

    @Override
    public boolean hasPredicateSymbols() {
        return true;
    }
}
