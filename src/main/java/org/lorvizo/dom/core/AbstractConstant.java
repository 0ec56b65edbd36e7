package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.List;

import org.lorvizo.code.ISourceInformation;

/**
 * An abstract representation of a constant symbol of a first-order logic language.
 * 
 * @param <C>
 *            The type of the current element
 */
public abstract class AbstractConstant<C extends AbstractConstant<?>> extends AbstractSymbol<C> implements
        IConstantSymbol {
    /**
     * Constructs a constant.
     * 
     * @param id
     *            The ID of the constant.
     */
    protected AbstractConstant(String id) {
        super(id);
    }

    /**
     * Constructs a constant.
     * 
     * @param id
     *            The ID of the constant.
     * @param comments
     *            The comments preceding the element.
     * @param sourceInformation
     *            The source information for this element.
     */
    public AbstractConstant(String id, ArrayList<IComment> comments, ISourceInformation sourceInformation) {
        super(id, comments, sourceInformation);
    }

    @Override
    public int getArity() {
        // A constant is a zero-arity symbol.
        return 0;
    }

    @Override
    public List<ITerm> getParameters() {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public List<IConstantSymbol> getAllConstantSymbols() {
        // The constant is its own and only constant symbol.
        ArrayList<IConstantSymbol> result = new ArrayList<>(1);
        result.add(this);
        return result;
    }

    @Override
    public boolean hasConstantSymbols() {
        return true;
    }
}
