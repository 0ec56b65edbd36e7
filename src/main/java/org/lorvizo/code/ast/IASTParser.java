package org.lorvizo.code.ast;

/**
 * Parses text into an Abstract Syntax Tree. Implemented by {@link AbstractASTParser}.
 */
public interface IASTParser {

}
