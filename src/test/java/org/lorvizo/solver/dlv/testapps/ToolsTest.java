/*
 * Runs the command-line tools MetaTranslator, ToLatexTranslator and parserTester through
 * DLVTestSupport.run on files in a temporary folder, and checks what they print. META_PROGRAM is
 * the sorted meta program expected for the one-rule PROGRAM together with INTERPRETATION. The
 * tests show that program and interpretation may come from two files or one, that -nosort keeps
 * generation order, and how a missing interpretation and syntax errors are reported.
 */
package org.lorvizo.solver.dlv.testapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.run;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolsTest {

	private static final String PROGRAM = "p(X) :- q(X), not r(X).\n";
	private static final String INTERPRETATION = "{q(a)}\n";
	/**
	 * One line per fact, sorted, with the empty last element adding the final newline; variables
	 * carry a v prefix and a is the only domain constant.
	 */
	private static final String META_PROGRAM = String.join("\n", "#maxint = 3.", "arity(p, 1).", "arity(q, 1).",
			"arity(r, 1).", "dom(a).", "head(r1, r1h1).", "int(i1).", "negbody(r1, r1b2).", "posbody(r1, r1b1).",
			"pred(i1, q).", "pred(r1b1, q).", "pred(r1b2, r).", "pred(r1h1, p).", "rule(r1).",
			"struct(i1, 1, const, a).", "struct(r1b1, 1, var, vX).", "struct(r1b2, 1, var, vX).",
			"struct(r1h1, 1, var, vX).", "var(r1, vX).", "");

	/**
	 * TemporaryFolder gives each test a fresh folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String file(String name, String text) throws IOException {
		File file = folder.newFile(name);
		// Written as UTF-8 bytes so the tools read exactly this text.
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file.getPath();
	}

	@Test
	public void metaTranslatorReadsProgramAndInterpretationFiles() throws IOException {
		// Index 0 is standard output, index 1 standard error.
		String[] out = run(MetaTranslator::main, file("p.dl", PROGRAM), file("i.dl", INTERPRETATION));
		assertEquals(META_PROGRAM, out[0]);
	}

	@Test
	public void metaTranslatorReadsBothFromOneFile() throws IOException {
		String[] out = run(MetaTranslator::main, file("both.dl", PROGRAM + INTERPRETATION));
		assertEquals(META_PROGRAM, out[0]);
	}

	@Test
	public void metaTranslatorKeepsTheOrderWithNosort() throws IOException {
		String[] out = run(MetaTranslator::main, "-nosort", file("p.dl", PROGRAM), file("i.dl", INTERPRETATION));
		// Unsorted, the facts come in generation order: the bound, a blank line, then the rule,
		// its head and the head's predicate.
		assertTrue(out[0], out[0].startsWith("#maxint = 3.\n\nrule(r1).\nhead(r1, r1h1).\npred(r1h1, p).\n"));
		// Splitting with limit -1 counts every occurrence; arity(q, 1) is printed once even though
		// q occurs in both the program and the interpretation.
		assertEquals(out[0], 1, out[0].split("arity\\(q, 1\\)", -1).length - 1);
	}

	@Test
	public void metaTranslatorSaysWhenTheInterpretationIsMissing() throws IOException {
		String[] out = run(MetaTranslator::main, file("p.dl", PROGRAM));
		assertTrue(out[0], out[0].startsWith("Interpretation is missing!\n"));
	}

	@Test
	public void metaTranslatorReportsASyntaxErrorAndStops() throws IOException {
		String[] out = run(MetaTranslator::main, file("p.dl", "p(X :- q(X).\n"), file("i.dl", INTERPRETATION));
		// After a syntax error only the help hint goes to standard output; the parser's message
		// and the error with its region go to standard error.
		assertEquals("use flag -help for help\n", out[0]);
		assertTrue(out[1], out[1].contains("line 1:4 mismatched input ':-' expecting RPAREN"));
		assertTrue(out[1], out[1].contains("SourceRegion: 0 - 2 (1:0;3) to implement: MismatchedTokenException"));
	}

	@Test
	public void toLatexTranslatorPrintsAnAlignBlock() throws IOException {
		String[] out = run(ToLatexTranslator::main, file("p.dl", PROGRAM));
		// One rule gives one align block, the rule inside \{ \} and labelled by its name r1.
		assertEquals("\n\\begin{align}\n\\notag\\\\&\\{p(X) \\leftarrow q(X), \\naf\\ r(X) \\label{rule:r1}\\}\n\\end{align}\n\n",
				out[0]);
	}

	@Test
	public void toLatexTranslatorPrintsMaxIntDeclarations() throws IOException {
		String[] out = run(ToLatexTranslator::main, file("p.dl", "#maxint = 5.\n" + PROGRAM));
		// The declaration is printed with the # escaped, ahead of the align block; the error
		// stream is the failure message.
		assertTrue(out[1], out[0].startsWith("\\#maxint = 5.\n\n\\begin{align}\n"));
	}

	@Test
	public void parserTesterPrintsTreePrettyPrintAndMetaProgram() throws IOException {
		String[] out = run(parserTester::main, file("p.dl", PROGRAM));
		// The tree is printed first, each node followed by its position in brackets, then the
		// pretty-printed program and the meta program.
		assertTrue(out[0], out[0].startsWith("tree=(PROGRAM (1:0,23) (RULE (1:0,23) (HEAD (1:0,4) (ATOM (1:0,4) p (1:0,1)"));
		assertTrue(out[0], out[0].contains("Pretty Printed:\n\n%% name = r1;\np(X) :- q(X), not r(X).\n"));
		assertTrue(out[0], out[0].contains("Meta Program:\n#maxint = 3.\n\nrule(r1).\nhead(r1, r1h1).\n"));
	}
}
