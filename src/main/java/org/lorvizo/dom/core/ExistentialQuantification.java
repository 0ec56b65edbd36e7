package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Collection;

import org.lorvizo.code.ISourceInformation;

/**
 * an implementation of an existential quantification. In turn, it consists of
 * some formula, i.e. the scope, which still can contain free variables with
 * respect to the enclosing quantifiers. Note that the constructor expects lists
 * for the case having more than one variable.
 * 
 */
public class ExistentialQuantification<F extends IFormula, V extends IVariableSymbol> extends AbstractProgramElement<ExistentialQuantification<F, V>> implements IExistentialQuantification<F, V> {

	/**
	 * the variables which are quantified in this formula. The variables might
	 * occur free in other parts of the total formula.
	 */
	private ArrayList<V> variables;

	/**
	 * the scope, i.e. the quantified formula.
	 */
	private F scope;

	/**
	 * constructor which needs only the participating elements.
	 * 
	 * @param scope
	 *            is the inner formula.
	 * @param variables
	 *            is the list of existentially quantified variables.
	 */
	public ExistentialQuantification(F scope, ArrayList<V> variables) {
		this.scope = scope;
		// The variable list is kept by reference, not copied. Neither the scope nor the variables
		// get this element as their parent.
		this.variables = variables;
	}

	/**
	 * constructor which additionally allows for the comments and the source
	 * information.
	 * 
	 * @param scope
	 *            is the inner formula.
	 * @param variables
	 *            is the list of existentially quantified variables.
	 * @param comments
	 *            is the list of comments.
	 * @param sourceInformation
	 *            can be null if there is no reference to source
	 *            information.
	 */
	public ExistentialQuantification(F scope, ArrayList<V> variables, ArrayList<IComment> comments, ISourceInformation sourceInformation) {
		super(comments, sourceInformation);
		this.scope = scope;
		this.variables = variables;
	}

	// IExistentialQuantification

	public F getScope() {
		return scope;
	}

	public ArrayList<V> getVariables() {
		return variables;
	}

	// IHaveChildren

	@Override
	public boolean hasChildren() {
		// Always true, even with no variables, because the scope is always listed as a child.
		return true;
	}

	@Override
	public Collection<? extends IProgramElement> getChildren() {
		// A fresh list is built with the variables first and the scope last. For example, X, Y and
		// p(X,Y) print as "Existential Quantification(X,Y,p(X,Y))". A null variable list throws at
		// addAll.
		ArrayList<IProgramElement> result = new ArrayList<IProgramElement>();
		result.addAll(this.variables);
		result.add(this.scope);
		return result;
	}

	// IProgramElement

	public String getElementTypeName() {
		// This name prefixes toString output and contains a space, unlike the other type names.
		return "Existential Quantification";
	}
}
