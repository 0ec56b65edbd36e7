/*
 * Tests the DLV string providers: the full text with comments and properties, caching of strings
 * until the element reports a change, the short labelled one-line form cut at a given length, and
 * LaTeX output for rules with negations, comparisons, built-ins and long bodies. Each test parses
 * its text with DLVTestSupport.program and compares the provider's output.
 */
package org.lorvizo.solver.dlv.stringprovider;

import static org.junit.Assert.assertEquals;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.program;

import org.junit.Test;
import org.lorvizo.dom.auxiliary.ChildProgramElementAddedEvent;
import org.lorvizo.solver.dlv.dom.DLVProgram;
import org.lorvizo.solver.dlv.dom.DLVStandardRule;

public class StringProvidersTest {

	@Test
	public void theFullTextKeepsCommentsAndProperties() throws Exception {
		DLVProgram program = program("% about p\n%% name = first;\np(X) :- q(X), not -r(X).\n#maxint = 2.\nq(a).\n:- q(b).\n% end\n");
		// The #maxint declaration comes first, then a blank line; each rule follows with its
		// comments and a name property line, with r2 and r3 for the unnamed ones, and the
		// program's own #maxint property and trailing comment come last.
		assertEquals("#maxint = 2.\n\n% about p\n%% name = first;\np(X) :- q(X), not -r(X).\n%% name = r2;\nq(a).\n"
				+ "%% name = r3;\n:- q(b).\n%% #maxint = 2;\n% end\n", new DLVProgramElementStringProvider().getString(program));
	}

	@Test
	public void aCachedStringIsDroppedWhenTheElementReportsAChange() throws Exception {
		DLVStandardRule rule = program("p :- q.").getStandardRules().get(0);
		// true turns caching on, false leaves it off.
		DLVProgramElementStringProvider cached = new DLVProgramElementStringProvider(true);
		DLVProgramElementStringProvider uncached = new DLVProgramElementStringProvider(false);
		assertEquals("%% name = r1;\np :- q.", cached.getString(rule));
		rule.setPropertyValue("name", "renamed");
		// Setting a property alone does not reach the cache, so the old text is returned.
		assertEquals("%% name = r1;\np :- q.", cached.getString(rule));
		assertEquals("%% name = renamed;\np :- q.", uncached.getString(rule));
		// A change event sent to the rule's listeners drops the cached string, so the next call
		// prints the new name.
		rule.notifyProgramElementChangedListeners(new ChildProgramElementAddedEvent(rule, rule.getHead()));
		assertEquals("%% name = renamed;\np :- q.", cached.getString(rule));
	}

	@Test
	public void theShortStringIsOneLabelledLineCutAtTheGivenLength() throws Exception {
		DLVProgram program = program("%% name = first;\np(X) v -q(X) :- r(X), not s(X), X < 2, Z = X + 1.\nr(1).\n:- p(1).\n#maxint = 4.");
		DLVProgramElementShortStringProvider wide = new DLVProgramElementShortStringProvider(100);
		// The label is the name property and a colon; facts lose their full stop, as "r2: r(1)"
		// shows, while rules and constraints keep it and statements get no label.
		assertEquals("first: p(X) v -q(X) :- r(X), not s(X), X < 2, Z = X + 1.", wide.getString(program.getStandardRules().get(0)));
		assertEquals("r2: r(1)", wide.getString(program.getFacts().get(0)));
		assertEquals("r3: :- p(1).", wide.getString(program.getConstraints().get(0)));
		assertEquals("#maxint = 4.", wide.getString(program.getStatements().get(0)));
		// "first: p(X) v -q(X) :- r(" is 25 characters, and "..." brings it to the limit of 28.
		assertEquals("first: p(X) v -q(X) :- r(...", new DLVProgramElementShortStringProvider(28).getString(program.getStandardRules().get(0)));
	}

	@Test
	public void laTeXSetsNegationsOperatorsIndicesAndLineBreaks() throws Exception {
		DLVProgram program = program("%% name = rule_1;\n-p(x12, Ab) :- not q(X), X <= Y, X != Y, X >= Y, a_b, c, d, e.");
		// Strong negation becomes \neg, not becomes \naf, comparisons become \leq, \neq and \geq;
		// x12 becomes x_{12} in \mathrm, Ab goes in \mathit, the underscore of a_b is escaped, a
		// line break with indent comes after the fourth body literal, and the name becomes the
		// label.
		assertEquals("\\neg p(\\mathrm{x_{12}}, \\mathit{Ab}) \\leftarrow \\naf\\ q(X), X \\leq Y, X \\neq Y, X \\geq Y, "
				+ "\\notag\\\\&\\hphantom{\\{}\\hspace{100pt}\\mathit{a\\_b}, c, d, e \\label{rule:rule_1}",
				new DLVProgramElementLatexStringProvider().getString(program.getStandardRules().get(0)));
		DLVProgram builtIns = program("%% name = r;\nq(X) :- #succ(X, Y), #int(Y), X < #maxint.");
		// #succ and #int go in \mathit and #maxint in \mathrm, each with the # escaped.
		assertEquals("q(X) \\leftarrow \\mathit{\\#succ}(X, Y), \\mathit{\\#int}(Y), X < \\mathrm{\\#maxint} \\label{rule:r}",
				new DLVProgramElementLatexStringProvider().getString(builtIns.getStandardRules().get(0)));
		// A predicate and a constant with the same name keep their own forms.
		DLVProgram sameName = program("%% name = r;\nab(ab).");
		// A fact prints its empty body after \leftarrow, leaving two spaces before the label.
		assertEquals("\\mathit{ab}(\\mathrm{ab}) \\leftarrow  \\label{rule:r}",
				new DLVProgramElementLatexStringProvider().getString(sameName.getStandardRules().get(0)));
	}
}
