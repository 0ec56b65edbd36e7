package org.lorvizo.dom.core;

import org.lorvizo.dom.auxiliary.IProgramElementCollection;

/**
 * an interface for all conjunctions of form F0,...,Fn. Note that the conjuncts
 * are in turn also <code>IFormula</code> which is the contrary to formula
 * structures like <code>BinaryFormula</code>.
 * 
 * TODO: check whether interface is neccessary
 */
public interface IConjunction<F extends IFormula> extends IFormula, IProgramElementCollection<F> {
}
