/*
 * Tests the DLV parser and DLVDOMGenerator: the token type numbers, the tree shapes for programs,
 * interpretations and syntax errors, and printing programs back. It also covers positional element
 * names, property and comment placement, #maxint handling, source regions and error reporting.
 * Trees are compared through DLVTestSupport.shape, which writes token types as numbers, so these
 * tests tie the generator's switch on node types to the grammar's numbering. names lists the name
 * property of every rule from getStandardRules, each followed by its head literals and then its
 * body literals.
 */
package org.lorvizo.solver.dlv.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.generate;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.interpretation;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.parser;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.program;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.programTree;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.shape;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.lorvizo.auxiliary.Pair;
import org.lorvizo.code.ISourceRegion;
import org.lorvizo.code.ast.IllegalAbstractSyntaxTreeException;
import org.lorvizo.dom.auxiliary.ProgramElementLocationSearch;
import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.problems.IError;
import org.lorvizo.solver.dlv.dom.DLVMaxIntDeclaration;
import org.lorvizo.solver.dlv.dom.DLVProgram;
import org.lorvizo.solver.dlv.dom.DLVStandardRule;
import org.lorvizo.solver.dlv.dom.IDLVBodyLiteral;
import org.lorvizo.solver.dlv.dom.IDLVHeadLiteral;
import org.lorvizo.solver.dlv.semantics.interpretation.DLVInterpretation;
import org.lorvizo.solver.dlv.stringprovider.DLVProgramElementStringProvider;

public class DLVParserTest {

	/**
	 * The expectations below show that getStandardRules also yields facts and constraints, so they
	 * are named here too.
	 */
	private static String names(DLVProgram program) {
		List<Object> names = new ArrayList<Object>();
		for (DLVStandardRule rule : program.getStandardRules()) {
			names.add(rule.getPropertyValue("name"));
			for (IDLVHeadLiteral literal : rule.getHead())
				names.add(literal.getPropertyValue("name"));
			for (IDLVBodyLiteral literal : rule.getBody())
				names.add(literal.getPropertyValue("name"));
		}
		return names.toString();
	}

	@Test
	public void tokenTypesHaveTheNumbersTheGeneratorSwitchesOn() {
		// Pairs of token type number and token name, as DLVParser.tokenNames must give them.
		String expected = "4 PROGRAM 5 INTERPRETATION 7 RULE 8 STATEMENT 9 HEAD 10 BODY 11 FACT 12 CONSTRAINT 16 NAF 17 NEG "
				+ "18 ATOM 19 BUILTIN 20 ADDITION 21 MULTIPLICATION 22 RANGE_ATOM 23 TERMS 24 COMMENT 25 PROPERTIES "
				+ "26 PROPERTY 27 ERROR 28 CONJUNCTION 29 DISJUNCTION 30 EXISTS 32 FORALL 34 ID 35 VARIABLE 37 LBRACE "
				+ "39 MAXINT 40 EQUAL 41 NUMBER 45 LESS 46 LESS_OR_EQUAL 47 GREATER 48 GREATER_OR_EQUAL 49 UNEQUAL 50 INT "
				+ "51 SUCC 52 ANONYMOUS_VARIABLE";
		StringBuilder actual = new StringBuilder();
		// Splitting on each name with the space around it leaves only the numbers, for example "4
		// PROGRAM 5 INTERPRETATION" gives 4 and 5; the string is then rebuilt from tokenNames and
		// must match.
		for (String number : expected.split(" [A-Z_]+ ?"))
			actual.append(number).append(' ').append(DLVParser.tokenNames[Integer.parseInt(number)]).append(' ');
		assertEquals(expected, actual.toString().trim());
		// WS must be the highest token type, the last index of tokenNames.
		assertEquals(DLVParser.tokenNames.length - 1, DLVParser.WS);
	}

	@Test
	public void programTreeHasTheShapesTheGeneratorReads() throws Exception {
		// The text has a fact, a rule with a disjunctive head, strong negation, negation as
		// failure and every kind of built-in, a constraint using every kind of term, a range fact
		// and a #maxint statement.
		CustomANTLRASTNode tree = programTree("a. -b v c :- d, not e, not -f, -g, X < Y, Z = X + Y, #int(X), #succ(X, Y).\n"
				+ ":- h(a, X, 1, _, #maxint). p(1..3). #maxint = 5.");
		// An atom is 18 with 34 ID and 23 TERMS, even when it has no arguments; 17 NEG wraps the
		// atom and 16 NAF wraps that; X < Y is 19 BUILTIN over 45 LESS over terms, and Z = X + Y
		// is 20 ADDITION with three variables.
		assertEquals("4[11[9[18[34 23]]] 7[9[17[18[34 23]] 18[34 23]] 10[18[34 23] 16[18[34 23]] 16[17[18[34 23]]] "
				+ "17[18[34 23]] 19[45[23[35 35]]] 19[20[23[35 35 35]]] 19[50[23[35]]] 19[51[23[35 35]]]]] "
				+ "12[10[18[34 23[34 35 41 52 39]]]] 11[22[34 23[41 41]]] 8[39[41]]]", shape(tree));
		// dupTree with an adapter given no line offsets must still copy the whole structure.
		assertEquals(shape(tree), shape((CustomANTLRASTNode) new CustomANTLRASTNodeAdapter(null).dupTree(tree)));
	}

	@Test
	public void programsPrintBackAsParsed() throws Exception {
		// Every comparison and both arithmetic built-ins, so each must print back in its written
		// form.
		String text = "-b v c :- d, not e, not -f, -g, X < Y, X <= Y, X > Y, X >= Y, X != Y, X = Y, Z = X + Y, Z = X * Y, #int(X), #succ(X, Y).";
		DLVProgram program = program(text + "\n:- h(a, X, 1, _, #maxint). p(1..3).");
		DLVProgramElementStringProvider printer = new DLVProgramElementStringProvider();
		// getString puts a name property line first, so index 1 is the rule text itself.
		assertEquals(text, printer.getString(program.getStandardRules().get(0)).split("\n")[1]);
		assertEquals(":- h(a, X, 1, _, #maxint).", printer.getString(program.getConstraints().get(0)).split("\n")[1]);
		// A range prints with spaces around the two dots.
		assertEquals("p(1 .. 3).", printer.getString(program.getFacts().get(0)).split("\n")[1]);
	}

	@Test
	public void interpretationsAndProgramsWithInterpretations() throws Exception {
		// 5 INTERPRETATION holds one atom per member; -b(1) keeps 17 NEG over the atom.
		assertEquals("5[18[34 23] 17[18[34 23[41]]] 18[34 23[34 41]]]",
				shape((CustomANTLRASTNode) parser("{a, -b(1), p(x,2)}").interpretationEOF().getTree()));
		// programAndInterpretation puts the program tree and the interpretation tree under one
		// root.
		assertEquals("6[4[11[9[18[34 23]]]] 5[18[34 23]]]",
				shape((CustomANTLRASTNode) parser("p. {q}").programAndInterpretation().getTree()));
		// The interpretation's string neither keeps the written order nor shows the minus of
		// -b(1).
		assertEquals("[DLV Literal(b,1), DLV Literal(a), DLV Literal(p,x,2)]", interpretation("{p(x,2), a, -b(1)}").toString());
	}

	@Test
	public void unnamedElementsGetNamesByPosition() throws Exception {
		// Rules become r1, r2, r3 by position; literals append h for head or b for body and their
		// 1-based position in that part.
		assertEquals("[r1, r1h1, r2, r2h1, r2h2, r2b1, r2b2, r3, r3b1]", names(program("a. b v c :- a, not d. :- b.")));
		DLVInterpretation interpretation = interpretation("{a, b}");
		List<Object> names = new ArrayList<Object>();
		for (IDLVHeadLiteral literal : interpretation)
			names.add(literal.getPropertyValue("name"));
		// Interpretation members are named i1, i2 in order.
		assertEquals("[i1, i2]", names.toString());
	}

	@Test
	public void aPropertiesLineNamesTheRuleThatFollows() throws Exception {
		// The %% line sets properties for the rule after it; positional numbering still counts
		// that rule, so c becomes r3, not r2.
		DLVProgram program = program("a.\n%% name = myrule; weight = 2;\nb :- a. c.");
		assertEquals("[r1, r1h1, myrule, myruleh1, myruleb1, r3, r3h1]", names(program));
		assertEquals("2", program.getStandardRules().get(1).getPropertyValue("weight"));
	}

	@Test
	public void commentsBelongToTheFollowingElementOrToTheProgram() throws Exception {
		DLVProgram program = program("% first\na. % second\n% third\n#maxint = 2.\n% last\n%% k = v1;");
		// A comment before an element belongs to it; "% second" follows a. on the same line yet
		// goes to the next element, the #maxint statement.
		assertEquals("first", program.getFacts().get(0).getComments().get(0).getCommentString());
		DLVMaxIntDeclaration maxint = (DLVMaxIntDeclaration) program.getStatements().get(0);
		assertEquals("second", maxint.getComments().get(0).getCommentString());
		assertEquals("third", maxint.getComments().get(1).getCommentString());
		assertEquals("last", program.getComments().get(0).getCommentString());
		// A trailing comment or %% line with nothing after it attaches to the program.
		assertEquals("v1", program.getPropertyValue("k"));
	}

	@Test
	public void theLastMaxIntDeclarationSetsTheProgramsBound() throws Exception {
		// Two #maxint declarations; the %% line before the first one becomes that statement's
		// property, and the trailing %% line does not override the program's bound.
		DLVProgram program = program("%% #maxint = 9;\n#maxint = 4. p. #maxint = 7.\n%% #maxint = 3;");
		// p. is a fact, so only the two declarations are statements.
		assertEquals(2, program.getStatements().size());
		// The program's value is the integer 7 from the last declaration, while the statement's
		// property stays the string "9".
		assertEquals(7, program.getPropertyValue("#maxint"));
		assertEquals("9", program.getStatements().get(0).getPropertyValue("#maxint"));
	}

	@Test
	public void parsedElementsCarryTheirSourceRegions() throws Exception {
		// The rule's entire region starts at the comment before it; its stop position is
		// inclusive, hence the + 1.
		String text = "% c\np(X) :-\n  q(X), X < 2.\nr.";
		DLVProgram program = program(text);
		DLVStandardRule rule = program.getStandardRules().get(0);
		ISourceRegion ruleRegion = rule.getSourceInformation().getEntireRegion();
		assertEquals("% c\np(X) :-\n  q(X), X < 2.", text.substring(ruleRegion.getStartPosition(), ruleRegion.getStopPosition() + 1));
		// The editing region starts at the head p(X), offset 4, so characters 4 to 8 give "p(X)".
		assertEquals("p(X)", text.substring(rule.getSourceInformation().getEditingRegion().getOffset(), 8));
		int q = text.indexOf("q(X)");
		List<String> found = new ArrayList<String>();
		// An empty range at q's offset finds the chain from the program down to the predicate
		// symbol q.
		for (IProgramElement element : ProgramElementLocationSearch.getProgramElementsAt(program, q, q))
			found.add(element.getElementTypeName());
		assertEquals("[DLV Program, DLV Standard Rule, DLV Literal, DLV Predicate Symbol]", found.toString());
	}

	@Test
	public void generateProgramElementConvertsProgramsAndRulesOnly() throws Exception {
		CustomANTLRASTNode tree = programTree("p :- q. r.");
		DLVDOMGenerator generator = new DLVDOMGenerator();
		assertTrue(generator.generateProgramElement(tree, true).getComponent1() instanceof DLVProgram);
		// A rule generated on its own is named r0, not r1 as in a whole program.
		assertEquals("r0", generator.generateProgramElement(tree.getChildNodes().get(0), true).getComponent1().getPropertyValue("name"));
		try {
			// The second child is the fact r., which generateProgramElement rejects, carrying that
			// node in the exception.
			generator.generateProgramElement(tree.getChildNodes().get(1), true);
			fail();
		} catch (IllegalAbstractSyntaxTreeException e) {
			assertSame(tree.getChildNodes().get(1), e.getNode());
		}
	}

	@Test
	public void syntaxErrorsBecomeErrorNodesWhereTheGeneratorLooksForThem() throws Exception {
		// 27 is ERROR: in "p(X :- q(X)." the broken head becomes the error node and the body
		// survives; "p :- ." keeps its head; in ":- q(." the constraint holds only the error; in
		// "p :- q r. s." the broken rule becomes a top-level error and s. still parses.
		assertEquals("4[7[27 10[18[34 23[35]]]]]", shape(programTree("p(X :- q(X).")));
		assertEquals("4[7[9[18[34 23]] 27]]", shape(programTree("p :- .")));
		assertEquals("4[12[27]]", shape(programTree(":- q(.")));
		assertEquals("4[27 11[9[18[34 23]]]]", shape(programTree("p :- q r. s.")));
		// Reading a program with the interpretation rule leaves only an error node as the root.
		assertEquals("27", shape((CustomANTLRASTNode) parser("a.").interpretationEOF().getTree()));
		Pair<DLVProgram, List<IError>> result = generate("p.\np :- q r.");
		assertEquals(1, result.getComponent2().size());
		assertEquals("SourceRegion: 3 - 11 (2:0;9) to implement: MismatchedTokenException(34!=14)", result.getComponent2().get(0).toString());
		// Empty text parses with no errors.
		assertTrue(generate("").getComponent2().isEmpty());
	}
}
