package org.lorvizo.dom.core;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;

/**
 * An abstract representation of a ASP program.
 * 
 * @param <R>
 *            The rules of the program are of this type.
 * @param <S>
 *            The statements of the program are of this type.
 * @param <P>
 *            The type of the current element.
 */
public abstract class AbstractProgram<R extends IRule, S extends IStatement, P extends AbstractProgram<?, ?, ?>>
        extends AbstractProgramElement<P> implements IProgram<R, S> {
    /** The rules of the program. */
    protected ArrayList<R> rules; // NOSONAR
    /** The statements of the program. */
    protected ArrayList<S> statements; // NOSONAR

    /**
     * Constructs an empty program.
     */
    protected AbstractProgram() {
        // Fresh lists mean the getters do not return null for a program built this way.
        this.rules = new ArrayList<R>();
        this.statements = new ArrayList<S>();
    }

    /**
     * Constructs a program.
     * 
     * @param rules
     *            The rules of the program.
     * @param statements
     *            The statements of the program.
     * @param comments
     *            The comments preceding the element.
     * @param sourceInformation
     *            The source information for this element.
     */
    protected AbstractProgram(ArrayList<R> rules, ArrayList<S> statements, ArrayList<IComment> comments,
            ISourceInformation sourceInformation) {
        // Rules and statements must be non-null, or the loops below throw NullPointerException.
        // Both lists are stored by reference.
        super(comments, sourceInformation);
        this.rules = rules;
        this.statements = statements;
        // Each rule and each statement gets this program as parent.
        for (R rule : rules) {
            rule.setParent(this);
        }
        for (S statement : statements) {
            statement.setParent(this);
        }
    }

    /**
     * Constructs a program.
     * 
     * @param rules
     *            The rules of the program.
     * @param statements
     *            The statements of the program.
     */
    protected AbstractProgram(ArrayList<R> rules, ArrayList<S> statements) {
        // Same as above, without comments or source information.
        this.rules = rules;
        this.statements = statements;
        for (R rule : rules) {
            rule.setParent(this);
        }
        for (S statement : statements) {
            statement.setParent(this);
        }
    }

    @Override
    public ArrayList<R> getRules() {
        return rules;
    }

    @Override
    public ArrayList<S> getStatements() {
        return statements;
    }

    @Override
    public ArrayList<R> getChildren() {
        // Only rules count as children; statements are left out of child traversal.
        return rules;
    }

    @Override
    public boolean hasChildren() {
        // A program that has statements but no rules reports no children.
        if (rules.size() > 0) {
            return true;
        }
        return false;
    }
}
