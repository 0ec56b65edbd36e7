package org.lorvizo.dom.core;

/**
 * a program element storing a positive standard literal, e.g. p(t1,...,tn)
 * without being naf- or neg-negated.
 * 
 */
public interface IAtom extends ILiteral {
}
