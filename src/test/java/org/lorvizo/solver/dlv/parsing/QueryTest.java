/*
 * Checks that DLVDOMGenerator.generateQuery turns a parsed query into a formula tree built from
 * disjunction, conjunction, quantifiers and negation as failure over DLV literals. A disjunction
 * or conjunction with a single member collapses to that member. A malformed query yields no
 * formula and one error. query parses with the parser's query rule, and children copies an
 * element's children into a list so that they can be indexed.
 */
package org.lorvizo.solver.dlv.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.parser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.lorvizo.auxiliary.Pair;
import org.lorvizo.dom.core.Disjunction;
import org.lorvizo.dom.core.ExistentialQuantification;
import org.lorvizo.dom.core.IFormula;
import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.core.UniversalQuantification;
import org.lorvizo.dom.problems.IError;
import org.lorvizo.solver.dlv.dom.DLVHeadLiteral;

public class QueryTest {

	private static Pair<IFormula, List<IError>> query(String text) throws Exception {
		return new DLVDOMGenerator().generateQuery((CustomANTLRASTNode) parser(text).query().getTree());
	}

	private static List<IProgramElement> children(IProgramElement element) {
		return new ArrayList<IProgramElement>(element.getChildren());
	}

	@Test
	public void aQueryBecomesAFormula() throws Exception {
		IFormula formula = query("exists X (p(X), not q(X)) v r?").getComponent1();
		assertTrue(formula instanceof Disjunction);
		// The first disjunct is the quantification; its scope keeps the conjunction of the literal
		// and the negation as failure.
		ExistentialQuantification<?, ?> exists = (ExistentialQuantification<?, ?>) children(formula).get(0);
		assertEquals("[X]", exists.getVariables().toString());
		assertEquals("Conjunction(DLV Literal(p,X),Negation As Failure(DLV Literal(q,X)))", exists.getScope().toString());
		assertEquals("DLV Literal(r)", children(formula).get(1).toString());
	}

	@Test
	public void singleDisjunctsAndConjunctsCollapse() throws Exception {
		// A single disjunct without any connective becomes the literal itself, with no disjunction
		// around it.
		assertTrue(query("r?").getComponent1() instanceof DLVHeadLiteral);
		UniversalQuantification<?, ?> forall = (UniversalQuantification<?, ?>) query("forall X, Y (not (a v -b(X)))?").getComponent1();
		// forall keeps both listed variables, in order.
		assertEquals("[X, Y]", forall.getVariables().toString());
		assertEquals("Negation As Failure(Disjunction(DLV Literal(a),DLV Literal(b,X)))", forall.getScope().toString());
		// Strong negation on -b(X) is a flag on the literal, not a wrapper, and the literal's
		// string leaves the minus out.
		DLVHeadLiteral negated = (DLVHeadLiteral) children(children(forall.getScope()).get(0)).get(1);
		assertTrue(negated.isNegNegated());
	}

	@Test
	public void aMalformedQueryIsReportedAsAnError() throws Exception {
		Pair<IFormula, List<IError>> result = query("p(X) v?");
		// The missing second disjunct leaves no formula and one error whose region covers "p(X)
		// v".
		assertNull(result.getComponent1());
		assertEquals("[SourceRegion: 0 - 5 (1:0;6) to implement: NoViableAltException(53@[])]", result.getComponent2().toString());
	}
}
