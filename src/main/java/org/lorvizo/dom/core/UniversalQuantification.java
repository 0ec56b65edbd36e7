/*
 * A universally quantified formula that holds a scope formula and the list of variables it binds;
 * its children are the variables followed by the scope.
 */
package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Collection;

import org.lorvizo.code.ISourceInformation;

public class UniversalQuantification<F extends IFormula, V extends IVariableSymbol>
        extends AbstractProgramElement<UniversalQuantification<F, V>>
        implements IUniversalQuantification<F, V> {

    private F scope;
    private ArrayList<V> variables;

    public UniversalQuantification(F scope, ArrayList<V> variables) {
        this.scope = scope;
        // The caller's list is stored as is, so later changes to it show through getVariables and
        // getChildren.
        this.variables = variables;
    }

	public UniversalQuantification(F scope, ArrayList<V> variables, ArrayList<IComment> comments,
			ISourceInformation sourceInformation) {
        super(comments, sourceInformation);
        this.scope = scope;
        this.variables = variables;
    }

    @Override
    public F getScope() {
        return scope;
    }

    @Override
    public ArrayList<V> getVariables() {
        return variables;
    }

    @Override
    public Collection<? extends IProgramElement> getChildren() {
        // Variables come first and the scope last, in a new list built on each call; with no
        // variables, the scope is the only child.
        ArrayList<IProgramElement> result = new ArrayList<>();
        result.addAll(variables);
        result.add(scope);
        return result;
    }

    @Override
    public boolean hasChildren() {
        return true;
    }

    @Override
    public String getElementTypeName() {
        return "Universal Quantification";
    }
}
