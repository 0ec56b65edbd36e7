/*
 * Exercises the DOM helpers on one two-line program: lookup of elements by character range,
 * parent-first and children-first walks with and without type filters, handing values up the tree
 * during a children-first walk, and DOM queries for symbols, descendants and ancestors. Each test
 * parses TEXT again through DLVTestSupport.program. Each test then compares element names joined
 * by commas, so every expected string fixes both which elements are reached and in what order.
 * names turns symbols into identifiers and other elements into type names. walk runs a
 * ChildrenCollector driven by the given strategy over the parsed program.
 */
package org.lorvizo.dom.auxiliary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.program;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.lorvizo.auxiliary.IVisitable;
import org.lorvizo.auxiliary.IVisitingStrategy;
import org.lorvizo.auxiliary.TypeBasedAcceptVisitableStrategy;
import org.lorvizo.dom.core.IConstraint;
import org.lorvizo.dom.core.ILiteral;
import org.lorvizo.dom.core.IPredicateSymbol;
import org.lorvizo.dom.core.IProgram;
import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.core.IRule;
import org.lorvizo.dom.core.ISymbol;
import org.lorvizo.dom.core.IVariableSymbol;
import org.lorvizo.solver.dlv.dom.DLVProgram;

public class DomJobsTest {

	/**
	 * The rule covers offsets 0 to 15 and the constraint starts at 17, after the newline; the text
	 * is 25 characters long, and p occurs in both lines, so tests can see repeated symbols once
	 * per occurrence.
	 */
	private static final String TEXT = "p(X) :- q(X, a).\n:- p(b).";

	/** Symbols by identifier, other elements by type name. */
	private static String names(Collection<?> elements) {
		List<String> names = new ArrayList<String>();
		// Names follow the collection's order and keep duplicates; anything that is not an ISymbol
		// is cast to IProgramElement, so the collection may hold nothing else.
		for (Object element : elements)
			names.add(element instanceof ISymbol ? ((ISymbol) element).getIdentifier() : ((IProgramElement) element).getElementTypeName());
		return String.join(", ", names);
	}

	private static String walk(IVisitingStrategy strategy) throws Exception {
		// The collector records elements in the order the strategy hands them over, so the
		// resulting string shows the strategy's order.
		ChildrenCollector collector = new ChildrenCollector(strategy);
		program(TEXT).accept(collector);
		return names(collector.getCollectedChildren());
	}

	@Test
	public void locationSearchFindsTheElementsOverlappingARange() throws Exception {
		DLVProgram program = program(TEXT);
		// b is 22, the constant inside the constraint, so the range 22 to 27 runs past the end of
		// the text; the result is the chain from the program down to b, and p at 20 falls outside
		// it.
		int b = TEXT.indexOf("b)");
		assertEquals("DLV Program, DLV Constraint, DLV Literal, b",
				names(ProgramElementLocationSearch.getProgramElementsAt(program, b, b + 5)));
		// end is 15, the first rule's full stop; the range 15 to 16 stops before the constraint at
		// 17 and past both literals, so only the program and the rule contain it.
		int end = TEXT.indexOf(".");
		assertEquals("DLV Program, DLV Standard Rule", names(ProgramElementLocationSearch.getProgramElementsAt(program, end, end + 1)));
		// A null program gives an empty result, not an exception.
		assertEquals("", names(ProgramElementLocationSearch.getProgramElementsAt(null, 0, 1)));
	}

	@Test
	public void parentFirstVisitsEachElementBeforeItsChildren() throws Exception {
		// Each element comes before its children, left to right; a literal's predicate symbol
		// comes first, then its arguments.
		assertEquals("DLV Program, DLV Standard Rule, DLV Literal, p, X, DLV Literal, q, X, a, DLV Constraint, DLV Literal, p, b",
				walk(new ParentFirstStrategy()));
		List<Class<?>> constraints = Arrays.<Class<?>> asList(IConstraint.class);
		// Listing IConstraint in the second list drops the constraint's own entry, but its literal
		// and symbols are still visited.
		assertEquals("DLV Program, DLV Standard Rule, DLV Literal, p, X, DLV Literal, q, X, a, DLV Literal, p, b",
				walk(new ParentFirstStrategy(new TypeBasedAcceptVisitableStrategy(null, constraints))));
		List<Class<?>> upToLiterals = Arrays.<Class<?>> asList(IProgram.class, IRule.class, ILiteral.class);
		// With only program, rule and literal types accepted in the first list, the symbols
		// disappear while the literals below the rules are still reached.
		assertEquals("DLV Program, DLV Standard Rule, DLV Literal, DLV Literal, DLV Constraint, DLV Literal",
				walk(new ParentFirstStrategy(new TypeBasedAcceptVisitableStrategy(upToLiterals, null))));
	}

	@Test
	public void childrenFirstVisitsEachElementAfterItsChildren() throws Exception {
		// Each element comes after all its children, so the program is last and symbols come
		// before their literal.
		assertEquals("p, X, DLV Literal, q, X, a, DLV Literal, DLV Standard Rule, p, b, DLV Literal, DLV Constraint, DLV Program",
				walk(new ChildrenFirstStrategy<Object, Object>()));
		List<Class<?>> upToLiterals = Arrays.<Class<?>> asList(IProgram.class, IRule.class, ILiteral.class);
		assertEquals("DLV Literal, DLV Literal, DLV Standard Rule, DLV Literal, DLV Constraint, DLV Program",
				walk(new ChildrenFirstStrategy<Object, Object>(new TypeBasedAcceptVisitableStrategy(upToLiterals, null))));
		List<Class<?>> constraints = Arrays.<Class<?>> asList(IConstraint.class);
		// The excluded constraint is missing, yet its literal and symbols still come before the
		// program.
		assertEquals("p, X, DLV Literal, q, X, a, DLV Literal, DLV Standard Rule, p, b, DLV Literal, DLV Program",
				walk(new ChildrenFirstStrategy<Object, Object>(new TypeBasedAcceptVisitableStrategy(null, constraints))));
	}

	@Test
	public void childrenFirstHandsInformationToTheClosestAncestor() throws Exception {
		final ChildrenFirstStrategy<IVisitable, Integer> strategy = new ChildrenFirstStrategy<IVisitable, Integer>();
		final List<String> sizes = new ArrayList<String>();
		// Each element hands the size of its subtree to its parent.
		ChildrenCollector sizer = new ChildrenCollector(strategy) {
			@Override
			public void visit(IVisitable visitable) {
				// An element counts 1 for itself plus whatever its closest descendants handed up,
				// which the strategy exposes while the element is visited.
				int size = 1;
				for (Integer childSize : strategy.getInfosFromClosestDescendants().values())
					size += childSize;
				// Storing the size for this element lets its closest ancestor read it; p(X) gives
				// 1+1+1 = 3, q(X, a) gives 4, the rule 1+3+4 = 8, the constraint 1+3 = 4 and the
				// program 1+8+4 = 13.
				strategy.setInfoForClosestAncestor(visitable, size);
				sizes.add(names(Arrays.asList(visitable)) + " " + size);
			}
		};
		DLVProgram program = program(TEXT);
		program.accept(sizer);
		assertEquals("[p 1, X 1, DLV Literal 3, q 1, X 1, a 1, DLV Literal 4, DLV Standard Rule 8, p 1, b 1, DLV Literal 3, "
				+ "DLV Constraint 4, DLV Program 13]", sizes.toString());
		// The program has no ancestor left to take its value, yet the value stays readable keyed
		// by the program after the walk.
		assertEquals(Integer.valueOf(13), strategy.getInfosFromClosestDescendants().get(program));
	}

	@Test
	public void theDomAnswersQuestionsAboutItsElements() throws Exception {
		DLVProgram program = program(TEXT);
		// One entry per occurrence, yet the two p entries are equal, as the HashSet of size 2
		// shows.
		assertEquals("p, q, p", names(program.getAllPredicateSymbols()));
		assertEquals(2, program.getPredicateSymbolsWithIdentifier("p").size());
		assertEquals(2, new HashSet<IPredicateSymbol>(program.getAllPredicateSymbols()).size());
		assertEquals("a, b", names(program.getAllConstantSymbols()));
		// In walk order, so the second X is the one inside q(X, a) in the body.
		List<IProgramElement> variables = program.getAllDescendantsOfType(IVariableSymbol.class, true);
		assertEquals("X, X", names(variables));
		// The body's X has the first rule as its closest rule ancestor, the same object getRules
		// returns.
		assertSame(program.getRules().get(0), variables.get(1).getClosestAncestorOfType(IRule.class, true));
		assertSame(program, variables.get(1).getClosestAncestorOfType(IProgram.class, false));
		// The program itself has no rule above it, so the lookup returns null.
		assertNull(program.getClosestAncestorOfType(IRule.class, true));
	}
}
