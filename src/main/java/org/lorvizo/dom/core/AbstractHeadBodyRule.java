package org.lorvizo.dom.core;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;

/**
 * An abstract representation of a rule consisting of a head and body formula/literal.
 * 
 * @param <HF>
 *            The type of the head formula of the rule.
 * @param <BF>
 *            The type of the body formula of the rule.
 * @param <R>
 *            The type of the current element.
 */
public abstract class AbstractHeadBodyRule<HF extends IFormula, BF extends IFormula, R extends AbstractHeadBodyRule<?, ?, ?>>
        extends AbstractRule<R> implements IHeadBodyRule<HF, BF> {
    /** The body of the rule. */
    protected BF body; // NOSONAR
    /** The head of the rule. */
    protected HF head; // NOSONAR

    /**
     * Constructs a rule with a head and body formula.
     * 
     * @param head
     *            The head formula of the rule.
     * @param body
     *            The body formula of the rule.
     * @param comments
     *            The comments preceding the element.
     * @param sourceInformation
     *            The source information for this element.
     */
    public AbstractHeadBodyRule(HF head, BF body, ArrayList<IComment> comments, ISourceInformation sourceInformation) {
        // Head and body are stored without reparenting, and either may be null.
        // AbstractAnswerSetStandardRule sets the parents of its literals itself.
        super(comments, sourceInformation);
        this.head = head;
        this.body = body;
    }

    /**
     * Constructs a rule with a head and body formula.
     * 
     * @param head
     *            The head formula of the rule.
     * @param body
     *            The body formula of the rule.
     */
    public AbstractHeadBodyRule(HF head, BF body) {
        // Same as above, without comments or source information.
        this.head = head;
        this.body = body;
    }

    @Override
    public HF getHead() {
        return head;
    }

    @Override
    public BF getBody() {
        return body;
    }
}
