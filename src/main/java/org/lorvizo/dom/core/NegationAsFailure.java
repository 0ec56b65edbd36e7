/*
 * A program element that wraps one formula negated as failure and exposes it as its only child.
 */
package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Collection;

import org.lorvizo.code.ISourceInformation;

public class NegationAsFailure<F extends IFormula> extends AbstractProgramElement<NegationAsFailure<F>>
        implements INegationAsFailure<F> {

    private F nafNegatedFormula;

    public NegationAsFailure(F nafNegatedFormula, ArrayList<IComment> comments,
                             ISourceInformation sourceInformation) {
        super(comments, sourceInformation);
        this.nafNegatedFormula = nafNegatedFormula;
    }

    /**
     * Calls the superclass default constructor, so no comments or source information are passed
     * on.
     */
    public NegationAsFailure(F nafNegatedFormula) {
        this.nafNegatedFormula = nafNegatedFormula;
    }

    @Override
    public F getNafNegatedFormula() {
        return nafNegatedFormula;
    }

    @Override
    public Collection<? extends IProgramElement> getChildren() {
        // A new one-element list is built on each call, so callers can change it without touching
        // this element.
        ArrayList<IFormula> result = new ArrayList<>(1);
        result.add(nafNegatedFormula);
        return result;
    }

    @Override
    public boolean hasChildren() {
        return true;
    }

    @Override
    public String getElementTypeName() {
        return "Negation As Failure";
    }
}
