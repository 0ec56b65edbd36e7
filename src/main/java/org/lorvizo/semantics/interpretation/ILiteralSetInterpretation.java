package org.lorvizo.semantics.interpretation;

import java.util.SortedSet;

import org.lorvizo.dom.core.ILiteral;

/**
 * 
 * An interpretation is a set of literals in case of answer set programming.
 *
 * @param <L>
 */
public interface ILiteralSetInterpretation<L extends ILiteral> extends IInterpretation, SortedSet<L> {

}
