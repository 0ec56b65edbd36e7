/*
 * A rule that exposes a head formula, typed by HF so that implementers can narrow it.
 */
package org.lorvizo.dom.core;

public interface IHeadRule<HF extends IFormula> extends IRule {
    HF getHead();
}
