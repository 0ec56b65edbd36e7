package org.lorvizo.dom.core;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;

/**
 * An abstract base class for standard rules of ASP programs.
 * 
 * @param <H>
 *            The type of the disjunction of literals used as head formula.
 * @param <B>
 *            The type of the conjunction of literals used as body formula.
 * @param <HL>
 *            The literal type used for the head of the rule.
 * @param <BL>
 *            The literal type used for the body of the rule.
 * @param <R>
 *            The type of the current element.
 */
public abstract class AbstractAnswerSetStandardRule<H extends IDisjunction<HL>, B extends IConjunction<BL>, HL extends ILiteral, BL extends ILiteral, R extends AbstractAnswerSetStandardRule<?, ?, ?, ?, ?>>
        extends AbstractHeadBodyRule<H, B, R>
        implements IDisjunctiveHeadLiteralRule<HL, H>, IConjunctiveBodyLiteralRule<BL, B> {
    /** Caches children of this element. */
    protected ArrayList<IProgramElement> children = null; // NOSONAR
    /** True iff the children are already cached. */
    protected boolean childrenCached = false; // NOSONAR

    /**
     * Constructs a standard rule.
     * 
     * @param head
     *            The head formula of the rule.
     * @param body
     *            The body formula of the rule.
     */
    public AbstractAnswerSetStandardRule(H head, B body) {
        // Each head and body literal gets this rule as parent; a null head or body is skipped, so
        // a rule may lack either one.
        super(head, body);
        if (head != null) {
            for (HL lit : head) {
                lit.setParent(this);
            }
        }
        if (body != null) {
            for (BL lit : body) {
                lit.setParent(this);
            }
        }
    }

    /**
     * Constructs a standard rule.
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
    public AbstractAnswerSetStandardRule(H head, B body, ArrayList<IComment> comments,
            ISourceInformation sourceInformation) {
        super(head, body, comments, sourceInformation);
        if (head != null) {
            for (HL lit : head) {
                lit.setParent(this);
            }
        }
        if (body != null) {
            for (BL lit : body) {
                lit.setParent(this);
            }
        }
    }

    @Override
    public ArrayList<? extends IProgramElement> getChildren() {
        // The list is built once, on the first call, and reused; later changes to head or body do
        // not show until childrenCached is reset.
        if (!childrenCached) {
            children = new ArrayList<IProgramElement>();

            // Head literals come before body literals in the children order.
            if (head != null) {
                children.addAll(head);
            }

            if (body != null) {
                children.addAll(body);
            }
            childrenCached = true;
        }
        return children;
    }

    @Override
    public boolean hasChildren() {
        // Calling getChildren fills the cache if it is still empty.
        if (getChildren().size() > 0) {
            return true;
        }
        return false;
    }
}
