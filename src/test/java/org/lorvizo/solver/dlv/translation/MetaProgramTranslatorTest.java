/*
 * Checks DLVNonGroundMetaProgramTranslator, which turns a program and an interpretation into a
 * program of meta facts such as rule, head, posbody, negbody, pred, struct, var, int, arity and
 * dom, plus a #maxint statement. translate prints every statement and fact of the result, sorts
 * the lines and drops duplicates, so expectations do not depend on generation order. The tests
 * cover naming, relabeling of clashing predicates, how the bound is chosen, and that the input
 * program is left as it was.
 */
package org.lorvizo.solver.dlv.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.interpretation;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.program;

import java.util.TreeSet;

import org.junit.Test;
import org.lorvizo.solver.dlv.dom.DLVProgram;
import org.lorvizo.solver.dlv.dom.DLVStandardRule;
import org.lorvizo.solver.dlv.dom.IDLVStatement;
import org.lorvizo.solver.dlv.stringprovider.DLVProgramElementStringProvider;

public class MetaProgramTranslatorTest {

	/** The meta program's facts and statements, sorted and without duplicates. */
	private static String translate(String program, String interpretation) throws Exception {
		DLVProgram meta = new DLVNonGroundMetaProgramTranslator().translate(program(program), interpretation(interpretation));
		DLVProgramElementStringProvider printer = new DLVProgramElementStringProvider(false);
		// A TreeSet sorts the lines and keeps each line once.
		TreeSet<String> lines = new TreeSet<String>();
		for (IDLVStatement statement : meta.getStatements())
			lines.add(printer.getString(statement));
		for (DLVStandardRule fact : meta.getStandardRules())
			lines.add(printer.getString(fact));
		return String.join(" ", lines);
	}

	@Test
	public void aProgramAndAnInterpretationBecomeMetaFacts() throws Exception {
		// Body literals are numbered by position, r(X, a) as r1b1 in posbody and not q(X) as r1b2
		// in negbody; -q becomes the predicate neg_q, variables get a v prefix, and the constants
		// 1 and a appear as dom facts.
		assertEquals("#maxint = 3. arity(neg_q, 1). arity(p, 1). arity(q, 1). arity(r, 2). dom(1). dom(a). head(r1, r1h1). "
				+ "int(i1). negbody(r1, r1b2). posbody(r1, r1b1). pred(i1, neg_q). pred(r1b1, r). pred(r1b2, q). "
				+ "pred(r1h1, p). rule(r1). struct(i1, 1, const, 1). struct(r1b1, 1, var, vX). struct(r1b1, 2, const, a). "
				+ "struct(r1b2, 1, var, vX). struct(r1h1, 1, var, vX). var(r1, vX).",
				translate("p(X) :- r(X, a), not q(X).", "{-q(1)}"));
	}

	@Test
	public void predicatesClashingWithReservedOnesAreRelabeled() throws Exception {
		String meta = translate("int(X) :- plus(X), int1(X), neg_less(X).", "{plus}");
		// Names that clash with reserved ones, or with names produced by renaming, get a number
		// appended, chaining int to int1 and int1 to int2; relabeled facts record each mapping.
		assertTrue(meta, meta.contains("relabeled(int, int1). relabeled(int1, int2). relabeled(neg_less, neg_less1). relabeled(plus, plus1)."));
		assertTrue(meta, meta.contains("pred(i1, plus1). pred(r1b1, plus1). pred(r1b2, int2). pred(r1b3, neg_less1). pred(r1h1, int1)."));
		// Built-ins take the reserved predicate names less, plus and int.
		assertTrue(meta, translate("p :- q, X < Y, Z = X + Y, #int(X).", "{}").contains(
				"pred(r1b2, less). pred(r1b3, plus). pred(r1b4, int)."));
	}

	@Test
	public void maxIntIsTheLargestOfThreeTheAritiesTheInterpretationAndTheProgramsBound() throws Exception {
		// With no arity or interpretation above 3 the bound is 3; an arity of 5 gives 5, four
		// interpretation atoms give 4, and a declared #maxint = 6 beats 4.
		assertTrue(translate("p.", "{}").startsWith("#maxint = 3. "));
		assertTrue(translate("p(1, 2, 3, 4, 5).", "{}").startsWith("#maxint = 5. "));
		assertTrue(translate("p.", "{a, b, c, d}").startsWith("#maxint = 4. "));
		String meta = translate("#maxint = 6. p.", "{a, b, c, d}");
		assertTrue(meta, meta.startsWith("#maxint = 6. "));
		// Every integer from 0 up to the bound becomes a dom fact.
		assertTrue(meta, meta.contains("dom(0). dom(1). dom(2). dom(3). dom(4). dom(5). dom(6)."));
	}

	@Test
	public void translationLeavesTheProgramAsItWasAndNeedsNoRules() throws Exception {
		DLVProgram program = program("p(X) :- q(X).");
		// Translating must not add predicates to the input program.
		new DLVNonGroundMetaProgramTranslator().translate(program, interpretation("{r(1)}"));
		assertEquals("[p, q]", program.getAllPredicateSymbols().toString());
		// An empty program still translates, giving only the bound and the interpretation's facts.
		assertEquals("#maxint = 3. arity(r, 1). dom(1). int(i1). pred(i1, r). struct(i1, 1, const, 1).", translate("", "{r(1)}"));
	}
}
