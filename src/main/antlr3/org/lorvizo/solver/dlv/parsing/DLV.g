/*
 * DLV programs, interpretations and queries. Builds the trees that DLVDOMGenerator reads; the
 * token types are pinned by imports/DLV.tokens. Every node whose source region is read is the
 * result of a rule of its own, because the tree adaptor sets regions for rule results only.
 */
grammar DLV;

options {
	output = AST;
	tokenVocab = DLV;
}

@parser::header {
package org.lorvizo.solver.dlv.parsing;
}

@lexer::header {
package org.lorvizo.solver.dlv.parsing;

import java.util.HashMap;
}

@lexer::members {
	/**
	 * Maps each line number to the absolute offset where that line starts.
	 */
	private HashMap<Integer, Integer> lineStartOffsets;

	public void initialise() {
		lineStartOffsets = new HashMap<Integer, Integer>();
		lineStartOffsets.put(1, 0);
	}

	public HashMap<Integer, Integer> getLineStartOffsets() {
		return lineStartOffsets;
	}
}

@parser::members {
	/**
	 * No single-token insertion or deletion: every syntax error ends in an error node.
	 */
	@Override
	protected Object recoverFromMismatchedToken(IntStream input, int ttype, BitSet follow) throws RecognitionException {
		throw new MismatchedTokenException(ttype, input);
	}

	/**
	 * Reports the error and returns an error node from the rule's start to the last token read,
	 * or to the start when the rule failed on its first token. That token also becomes the rule's
	 * stop token.
	 */
	private Object errorNode(ParserRuleReturnScope retval, RecognitionException re) {
		reportError(re);
		retval.stop = input.LT(-1);
		if (retval.stop == null || retval.stop.getTokenIndex() < retval.start.getTokenIndex())
			retval.stop = retval.start;
		Object tree = adaptor.errorNode(input, retval.start, retval.stop, re);
		adaptor.setTokenBoundaries(tree, retval.start, retval.stop);
		return tree;
	}

	/**
	 * Skips the rest of a faulty element or interpretation, up to and including its closing token,
	 * or up to one of the other stop tokens.
	 */
	private void skipPast(int closing, BitSet stops) {
		consumeUntil(input, stops);
		if (input.LA(1) == closing)
			input.consume();
	}

	private static final BitSet ELEMENT_END = BitSet.of(DOT, LBRACE);
}

// Only the rules whose result DLVDOMGenerator accepts as an error node catch errors; the others
// hand them on.
@rulecatch {
	catch (RecognitionException re) {
		throw re;
	}
}

// The regions end at the last token, not at EOF.
programEOF
@after { adaptor.setTokenBoundaries(retval.tree, retval.start, $p.stop); }
	:	p=program EOF!
	;
	catch [RecognitionException re] { recover(input, re); retval.tree = errorNode(retval, re); }

interpretationEOF
@after { adaptor.setTokenBoundaries(retval.tree, retval.start, $i.stop); }
	:	i=interpretation EOF!
	;

programAndInterpretation
	:	program interpretation EOF -> ^(PROGRAM_AND_INTERPRETATION program interpretation)
	;

program
	:	element* -> ^(PROGRAM element*)
	;

// Comments and properties before a rule, fact, constraint or #maxint belong to it, those at the
// end to the program. A faulty element is skipped up to its closing dot.
element
	:	metas (options {greedy = true;} : b=elementBody[$metas.tree])?
		-> {b != null}? $b
		-> metas
	|	elementBody[null]
	// A token that starts no element is reported where it stands; "if (true)" keeps the code
	// ANTLR writes after the action reachable.
	|	{ RecognitionException unexpected = new NoViableAltException("", 0, 0, input); }
		~(ID | NEG | IMPLICATION | MAXINT | LINE_COMMENT | PROPERTIES_MARK | LBRACE)
		{ if (true) throw unexpected; }
	;
	catch [RecognitionException re] { skipPast(DOT, ELEMENT_END); retval.tree = errorNode(retval, re); }

elementBody[Object metas]
	:	head
		(	IMPLICATION body DOT -> ^(RULE head body {metas})
		|	DOT -> ^(FACT head {metas})
		)
	|	rangeAtom DOT -> ^(FACT rangeAtom {metas})
	|	IMPLICATION body DOT -> ^(CONSTRAINT body {metas})
	|	maxIntDeclaration[metas] -> ^(STATEMENT maxIntDeclaration)
	;

metas
	:	(options {greedy = true;} : meta)+
	;

maxIntDeclaration[Object metas]
	:	MAXINT EQUAL number DOT -> ^(MAXINT number {metas})
	;

head
	:	headLiteral (OR headLiteral)* -> ^(HEAD headLiteral+)
	;
	catch [RecognitionException re] { recover(input, re); retval.tree = errorNode(retval, re); }

headLiteral
	:	atom
	|	NEG atom -> ^(NEG atom)
	;

body
	:	bodyLiteral (COMMA bodyLiteral)* -> ^(BODY bodyLiteral+)
	;
	catch [RecognitionException re] { recover(input, re); retval.tree = errorNode(retval, re); }

bodyLiteral
	:	atom
	|	NEG atom -> ^(NEG atom)
	|	NAF atom -> ^(NAF atom)
	|	NAF NEG atom -> ^(NAF ^(NEG atom))
	|	builtInAtom -> ^(BUILTIN builtInAtom)
	;

// Z = X + Y and Z = X * Y keep their terms as [X, Y, Z].
builtInAtom
	:	t1=term
		(	EQUAL t2=term
			(	PLUS t3=term -> ^(ADDITION ^(TERMS $t2 $t3 $t1))
			|	TIMES t3=term -> ^(MULTIPLICATION ^(TERMS $t2 $t3 $t1))
			|	-> ^(EQUAL ^(TERMS $t1 $t2))
			)
		|	op=(LESS | LESS_OR_EQUAL | GREATER | GREATER_OR_EQUAL | UNEQUAL) t2=term
			-> ^($op ^(TERMS $t1 $t2))
		)
	|	INT LPAREN term RPAREN -> ^(INT ^(TERMS term))
	|	SUCC LPAREN t1=term COMMA t2=term RPAREN -> ^(SUCC ^(TERMS $t1 $t2))
	;

// A propositional atom gets an empty term list.
atom
	:	predicateName
		(	LPAREN terms RPAREN -> ^(ATOM predicateName terms)
		|	-> ^(ATOM predicateName TERMS)
		)
	;

// p(1..3) as a fact.
rangeAtom
	:	predicateName LPAREN n1=number RANGE_SEPARATOR n2=number RPAREN -> ^(RANGE_ATOM predicateName ^(TERMS $n1 $n2))
	;

predicateName
	:	ID
	;

terms
	:	term (COMMA term)* -> ^(TERMS term+)
	;

number
	:	NUMBER
	;

term
	:	ID
	|	VARIABLE
	|	NUMBER
	|	ANONYMOUS_VARIABLE
	|	MAXINT
	;

meta
	:	LINE_COMMENT -> ^(COMMENT LINE_COMMENT)
	|	PROPERTIES_MARK (options {greedy = true;} : property)* -> ^(PROPERTIES property*)
	;

property
	:	key=(ID | VARIABLE | MAXINT) EQUAL value=(ID | VARIABLE | NUMBER) SEMICOLON -> ^(PROPERTY $key $value)
	;

// {a, -b(1), p(x,2)}
interpretation
	:	LBRACE (headLiteral (COMMA headLiteral)*)? RBRACE -> ^(INTERPRETATION headLiteral*)
	;
	catch [RecognitionException re] { skipPast(RBRACE, BitSet.of(RBRACE)); retval.tree = errorNode(retval, re); }

// exists X (p(X), not q(X)) v r?
query
	:	disjunction QUERY_MARK -> disjunction
	;
	catch [RecognitionException re] { recover(input, re); retval.tree = errorNode(retval, re); }

disjunction
	:	conjunction (OR conjunction)* -> ^(DISJUNCTION conjunction+)
	;

conjunction
	:	queryLiteral (COMMA queryLiteral)* -> ^(CONJUNCTION queryLiteral+)
	;

queryLiteral
	:	atom
	|	NEG atom -> ^(NEG atom)
	|	NAF queryLiteral -> ^(NAF queryLiteral)
	|	LPAREN disjunction RPAREN -> disjunction
	|	EXISTS variable (COMMA variable)* LPAREN disjunction RPAREN -> ^(EXISTS variable+ disjunction)
	|	FORALL variable (COMMA variable)* LPAREN disjunction RPAREN -> ^(FORALL variable+ disjunction)
	;

variable
	:	VARIABLE
	;

IMPLICATION		: ':-';
DOT			: '.';
COMMA			: ',';
NAF			: 'not';
NEG			: '-';
EXISTS			: 'exists';
LPAREN			: '(';
FORALL			: 'forall';
RPAREN			: ')';
OR			: 'v';
LBRACE			: '{';
RBRACE			: '}';
MAXINT			: '#maxint';
EQUAL			: '=';
PLUS			: '+';
TIMES			: '*';
RANGE_SEPARATOR		: '..';
LESS			: '<';
LESS_OR_EQUAL		: '<=';
GREATER			: '>';
GREATER_OR_EQUAL	: '>=';
UNEQUAL			: '!=';
INT			: '#int';
SUCC			: '#succ';
ANONYMOUS_VARIABLE	: '_';
QUERY_MARK		: '?';
PROPERTIES_MARK		: '%%';
SEMICOLON		: ';';

ID			: ('a'..'z') ('a'..'z' | 'A'..'Z' | '0'..'9' | '_')*;
VARIABLE		: ('A'..'Z') ('a'..'z' | 'A'..'Z' | '0'..'9' | '_')*;
NUMBER			: ('0'..'9')+;

// "% text"; a second % starts a properties line instead.
LINE_COMMENT		: '%' (~('%' | '\n' | '\r') ~('\n' | '\r')*)?;

// Records where each line starts, for the absolute offsets of source regions.
WS			: (' ' | '\t' | '\r' | '\n' { lineStartOffsets.put(input.getLine(), input.index()); })+ { $channel = HIDDEN; };
