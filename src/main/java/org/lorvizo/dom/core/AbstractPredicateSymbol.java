package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.List;

import org.lorvizo.code.ISourceInformation;

/**
 * An abstract representation of a predicate symbol of a first-order logic language.
 * 
 * @param <PS>
 *            The type of the current element
 */
public abstract class AbstractPredicateSymbol<PS extends AbstractPredicateSymbol<?>> extends AbstractSymbol<PS>
        implements IPredicateSymbol {
    /**
     * Constructs a predicate symbol.
     * 
     * @param id
     *            The ID of the predicate symbol.
     */
    protected AbstractPredicateSymbol(String id) {
        super(id);
    }

    /**
     * Constructs a predicate symbol.
     * 
     * @param id
     *            The ID of the predicate symbol.
     * @param comments
     *            The comments preceding the element.
     * @param sourceInformation
     *            The source information for this element.
     */
    public AbstractPredicateSymbol(String id, ArrayList<IComment> comments, ISourceInformation sourceInformation) {
        super(id, comments, sourceInformation);
    }

    @Override
    public List<IPredicateSymbol> getAllPredicateSymbols() {
        // The symbol is its own and only predicate symbol.
        ArrayList<IPredicateSymbol> result = new ArrayList<>(1);
        result.add(this);
        return result;
    }

    @Override
    public boolean hasPredicateSymbols() {
        return true;
    }

    /**
     * A predicate symbol is never reported as a constant symbol, although both derive from
     * AbstractSymbol.
     */
    @Override
    public boolean hasConstantSymbols() {
        return false;
    }
}
