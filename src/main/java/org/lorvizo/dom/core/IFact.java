/*
 * Marks a rule as a fact and adds nothing beyond the IRule contract.
 */
package org.lorvizo.dom.core;

public interface IFact extends IRule {
}
