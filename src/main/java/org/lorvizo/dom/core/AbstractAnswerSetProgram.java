package org.lorvizo.dom.core;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;

/**
 * An abstract baseclass for ASP programs.
 * 
 * 
 * @param <R>
 *            The type of the rules of the program. All rules are of this type!
 * @param <SR>
 *            The standard rules. Only elements of this type are considered to be standard rules!
 * @param <F>
 *            The facts (i.e. rules with empty bodies)
 * @param <C>
 *            The constraints (i.e. rules with empty heads)
 * @param <S>
 *            The statements of the program.
 * @param <P>
 *            The type of the current element.
 */
public abstract class AbstractAnswerSetProgram<R extends IRule, SR extends IHeadBodyRule<?, ?>, F extends IFact, C extends IConstraint, S extends IStatement, P extends AbstractAnswerSetProgram<?, ?, ?, ?, ?, ?>>
        extends AbstractProgram<R, S, P> {
    /** The standard rules of the ASP program. */
    protected ArrayList<SR> standardRules; // NOSONAR
    /** The constraints of the ASP program. */
    protected ArrayList<C> constraints; // NOSONAR
    /** The facts of the ASP program. */
    protected ArrayList<F> facts; // NOSONAR

    /**
     * Constructs an ASP program.
     * 
     * @param rules
     *            The rules of the program.
     * @param standardRules
     *            The standard rules of the program.
     * @param facts
     *            The facts of the program.
     * @param constraints
     *            The constraints of the program.
     * @param statements
     *            The statements of the program.
     * @param comments
     *            The comments preceding the element.
     * @param sourceInformation
     *            The source information for this element.
     */
    public AbstractAnswerSetProgram(ArrayList<R> rules, ArrayList<SR> standardRules, ArrayList<F> facts,
            ArrayList<C> constraints, ArrayList<S> statements, ArrayList<IComment> comments,
            ISourceInformation sourceInformation) {
        // Only rules and statements are reparented by the base constructor; the three lists below
        // are stored as given, without setting parents and without copying.
        super(rules, statements, comments, sourceInformation);
        // The lists are kept by reference, so later changes made by the caller show through the
        // getters.
        this.standardRules = standardRules;
        this.facts = facts;
        this.constraints = constraints;
    }

    /**
     * Constructs an ASP program.
     * 
     * @param rules
     *            The rules of the program.
     * @param standardRules
     *            The standard rules of the program.
     * @param facts
     *            The facts of the program.
     * @param constraints
     *            The constraints of the program.
     * @param statements
     *            The statements of the program.
     */
    public AbstractAnswerSetProgram(ArrayList<R> rules, ArrayList<SR> standardRules, ArrayList<F> facts,
            ArrayList<C> constraints, ArrayList<S> statements) {
        // Same as above, but without comments or source information.
        super(rules, statements);
        this.standardRules = standardRules;
        this.facts = facts;
        this.constraints = constraints;
    }

    /**
     * Returns all standard rules of the ASP program.
     * 
     * @return All standard rules of the ASP program.
     */
    public ArrayList<SR> getStandardRules() {
        // Returns the stored list itself, so adding to it changes this program but neither
        // getRules nor any parent link.
        return standardRules;
    }

    /**
     * Returns all constraints of the ASP program.
     * 
     * @return All constraints of the ASP program.
     */
    public ArrayList<C> getConstraints() {
        return constraints;
    }

    /**
     * Returns all facts of the ASP program.
     * 
     * @return All facts of the ASP program.
     */
    public ArrayList<F> getFacts() {
        return facts;
    }
}
