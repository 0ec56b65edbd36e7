/*
 * Shared helpers for the parser, DOM, string provider, translator and tool tests: building a
 * parser wired with the node adapter, parsing text to trees, generating programs and
 * interpretations with their error lists, rendering a tree's shape, and capturing a tool's output.
 * program and interpretation assert that generation reports no errors, so a test using them fails
 * at the first reported problem. run swaps the standard streams only for the length of the call.
 */
package org.lorvizo.solver.dlv.parsing;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.function.Consumer;

import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.lorvizo.auxiliary.Pair;
import org.lorvizo.code.ast.IllegalAbstractSyntaxTreeException;
import org.lorvizo.dom.problems.IError;
import org.lorvizo.solver.dlv.dom.DLVProgram;
import org.lorvizo.solver.dlv.semantics.interpretation.DLVInterpretation;

/**
 * Parses text as the tools do: lexer, token stream, parser with the node adapter.
 */
public class DLVTestSupport {

	public static DLVParser parser(String text) {
		DLVLexer lexer = new DLVLexer(new CustomANTLRStringStream(text));
		// The lexer is initialised before the parser is built, and its line start offsets are then
		// handed to the adapter that builds the tree nodes.
		lexer.initialise();
		DLVParser parser = new DLVParser(new CommonTokenStream(lexer));
		parser.setTreeAdaptor(new CustomANTLRASTNodeAdapter(lexer.getLineStartOffsets()));
		return parser;
	}

	public static CustomANTLRASTNode programTree(String text) throws RecognitionException {
		// programEOF reads the whole text; the parser tests show syntax errors coming back as
		// error nodes in this tree rather than as exceptions.
		return (CustomANTLRASTNode) parser(text).programEOF().getTree();
	}

	public static Pair<DLVProgram, List<IError>> generate(String text) throws RecognitionException, IllegalAbstractSyntaxTreeException {
		return new DLVDOMGenerator().generateDLVProgram(programTree(text));
	}

	/** A program that must parse without errors. */
	public static DLVProgram program(String text) throws RecognitionException, IllegalAbstractSyntaxTreeException {
		Pair<DLVProgram, List<IError>> result = generate(text);
		// Comparing the list's string with "[]" makes a failing test print the errors it found.
		assertEquals("[]", result.getComponent2().toString());
		return result.getComponent1();
	}

	public static DLVInterpretation interpretation(String text) throws RecognitionException {
		CustomANTLRASTNode tree = (CustomANTLRASTNode) parser(text).interpretationEOF().getTree();
		Pair<DLVInterpretation, List<IError>> result = new DLVDOMGenerator().generateDLVInterpretation(tree);
		assertEquals("[]", result.getComponent2().toString());
		return result.getComponent1();
	}

	/** Token types of a tree by number, children in brackets: "7[9[18[34 23]]]". */
	public static String shape(CustomANTLRASTNode node) {
		// Leaves print only their number; a node of type 7 with one child of type 9 that holds an
		// 18 gives "7[9[18]]".
		StringBuilder sb = new StringBuilder().append(node.getType());
		if (!node.getChildNodes().isEmpty()) {
			sb.append('[');
			for (CustomANTLRASTNode child : node.getChildNodes())
				sb.append(shape(child)).append(' ');
			// Every child is followed by a space, so the last space becomes the closing bracket.
			sb.setCharAt(sb.length() - 1, ']');
		}
		return sb.toString();
	}

	/** Runs a tool's main and returns what it wrote to standard output and to standard error. */
	public static String[] run(Consumer<String[]> main, String... args) {
		// The original streams are kept so that finally restores them even when main throws.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream(), errBytes = new ByteArrayOutputStream();
		// Auto-flush makes sure everything printed reaches the buffers before they are read.
		System.setOut(new PrintStream(outBytes, true));
		System.setErr(new PrintStream(errBytes, true));
		try {
			main.accept(args);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		// Standard output is returned with Windows line ends turned into "\n"; standard error is
		// returned as written.
		return new String[] { outBytes.toString().replace("\r\n", "\n"), errBytes.toString() };
	}
}
