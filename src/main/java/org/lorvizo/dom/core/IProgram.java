/*
 * A program element that holds rules of type R and statements of type S, plus a program type that
 * gives its kind a name.
 */
package org.lorvizo.dom.core;

import java.util.Collection;

public interface IProgram<R extends IRule, S extends IStatement> extends IProgramElement {

    public Collection<R> getRules();

    public Collection<S> getStatements();

    public IProgramType getProgramType();
}
