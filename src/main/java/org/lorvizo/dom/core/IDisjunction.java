package org.lorvizo.dom.core;

import org.lorvizo.dom.auxiliary.IProgramElementCollection;

/**
 * an interface for all disjunctions of form F0;...;Fn. Note that the disjuncts
 * are in turn also <code>IFormula</code> which is the contrary to formula
 * structures like <code>UnaryFormulae</code>.
 * 
 * TODO: check whether interface is neccessary
 */
public interface IDisjunction<F extends IFormula> extends IFormula, IProgramElementCollection<F> {

}
