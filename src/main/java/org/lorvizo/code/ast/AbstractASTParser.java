package org.lorvizo.code.ast;

/**
 * Abstract Syntax Tree Parser: from source code to abstract syntax tree, which is nothing else
 * than a parse tree which only includes elements of logical meaning (= it strips comments, semicolons,
 * parantheses and the like)
 */
public class AbstractASTParser implements IASTParser {

}
