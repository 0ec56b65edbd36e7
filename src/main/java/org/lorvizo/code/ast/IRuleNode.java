package org.lorvizo.code.ast;

/**
 * A statement node which represents a rule, e.g. a rule in Datalog or Prolog.
 */
public interface IRuleNode extends IStatementNode {

}
