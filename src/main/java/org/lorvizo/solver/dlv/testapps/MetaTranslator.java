/*
 * Command-line tool that reads a DLV program together with an interpretation, translates both into
 * a non-ground meta program and prints it. main splits the arguments with processArguments and
 * picks an input source from the number of file names. It then calls one of two
 * parseProgramAndInterpretation overloads, each of which lexes, parses into a custom AST and
 * builds the DOM, printing DOM errors to standard error and throwing. The parsed pair goes through
 * DLVNonGroundMetaProgramTranslator, and the result is printed either as sorted, de-duplicated
 * element strings or as one program string.
 */
package org.lorvizo.solver.dlv.testapps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.RecognitionException;
import org.lorvizo.auxiliary.Pair;
import org.lorvizo.code.ast.IllegalAbstractSyntaxTreeException;
import org.lorvizo.dom.core.IllegalProgramElementException;
import org.lorvizo.dom.problems.IError;
import org.lorvizo.solver.dlv.dom.DLVProgram;
import org.lorvizo.solver.dlv.dom.DLVStandardRule;
import org.lorvizo.solver.dlv.dom.IDLVHeadLiteral;
import org.lorvizo.solver.dlv.dom.IDLVStatement;
import org.lorvizo.solver.dlv.parsing.CustomANTLRASTErrorNode;
import org.lorvizo.solver.dlv.parsing.CustomANTLRASTNode;
import org.lorvizo.solver.dlv.parsing.CustomANTLRASTNodeAdapter;
import org.lorvizo.solver.dlv.parsing.CustomANTLRFileStream;
import org.lorvizo.solver.dlv.parsing.CustomANTLRInputStream;
import org.lorvizo.solver.dlv.parsing.DLVDOMGenerator;
import org.lorvizo.solver.dlv.parsing.DLVLexer;
import org.lorvizo.solver.dlv.parsing.DLVParser;
import org.lorvizo.solver.dlv.semantics.interpretation.DLVInterpretation;
import org.lorvizo.solver.dlv.stringprovider.DLVProgramElementStringProvider;
import org.lorvizo.solver.dlv.translation.DLVNonGroundMetaProgramTranslator;
import org.lorvizo.solver.dlv.translation.NonGroundMetaProgramTranslator;

public class MetaTranslator {
	public static void main(String[] args) {
		// Sorting is on by default and is turned off only by the -nosort option.
		boolean sortByName = true;

		Pair<ArrayList<String>, HashMap<String, String>> argsProcessed = processArguments(
				args);

		ArrayList<String> files = argsProcessed.getComponent1();
		HashMap<String, String> properties = argsProcessed.getComponent2();

		// Both -help and -h print the usage, but execution then carries on with whatever file
		// names were given.
		if ("true".equals(properties.get("help")) || "true".equals(properties.get("h")))
			printUsage();

		if ("true".equals(properties.get("nosort")))
			sortByName = false;

		DLVProgram program = null;
		DLVInterpretation interpretation = null;
		try {
			// The number of file names selects the layout. Two files are a program file and an
			// interpretation file. One file, or standard input when there are none, holds both in
			// one stream. Three or more are concatenated into one stream whose text must end with
			// the interpretation.
			switch (files.size()) {
			case 2: {
				CharStream inputFile = new CustomANTLRFileStream(files.get(0));
				CharStream inputInterpretation = new CustomANTLRFileStream(
						files.get(1));
				Pair<DLVProgram, DLVInterpretation> res = parseProgramAndInterpretation(
						inputFile, inputInterpretation);
				program = res.getComponent1();
				interpretation = res.getComponent2();
				break;
			}
			case 1: {
				CharStream input = new CustomANTLRFileStream(files.get(0));
				Pair<DLVProgram, DLVInterpretation> res = parseProgramAndInterpretation(input);
				program = res.getComponent1();
				interpretation = res.getComponent2();
				break;
			}
			case 0: {
				CharStream input = new CustomANTLRInputStream(System.in);
				Pair<DLVProgram, DLVInterpretation> res = parseProgramAndInterpretation(input);
				program = res.getComponent1();
				interpretation = res.getComponent2();
				break;
			}

			default: {
				StringBuilder programStringBuffer = new StringBuilder();
				// Each file's lines are re-joined with "\n", and one extra newline is appended
				// after each file before the next is read.
				for (String file : files) {
					try (BufferedReader br = new BufferedReader(new FileReader(
							new File(file)))) {
						while (br.ready()) {
							programStringBuffer.append(br.readLine() + "\n");
						}
					}
					programStringBuffer.append("\n");
				}

				// The concatenated text is parsed like a single file holding program and
				// interpretation.
				CharStream input = new ANTLRStringStream(
						programStringBuffer.toString());
				Pair<DLVProgram, DLVInterpretation> res = parseProgramAndInterpretation(input);
				program = res.getComponent1();
				interpretation = res.getComponent2();
				break;
			}
			}

			DLVProgramElementStringProvider pesp = new DLVProgramElementStringProvider();
			NonGroundMetaProgramTranslator<DLVProgram, DLVInterpretation, IDLVHeadLiteral> trans = new DLVNonGroundMetaProgramTranslator();
			// The translator needs both the program and the interpretation, so every branch above
			// must set both before this point.
			DLVProgram metaProgram = trans.translate(program, interpretation);

			//print meta program
			if (sortByName) {
				// TreeSet orders the rendered strings lexicographically and drops duplicates, so
				// two elements with identical text are printed once.
				TreeSet<String> ruleStrings = new TreeSet<String>();

				ArrayList<DLVStandardRule> rules = metaProgram
						.getStandardRules();
				ArrayList<IDLVStatement> statements = metaProgram
						.getStatements();

				// Statements and standard rules go into the same set, so in the output they are
				// interleaved by text order rather than grouped by kind.
				for (IDLVStatement statement : statements) {
					ruleStrings.add(pesp.getString(statement));
				}

				for (DLVStandardRule rule : rules) {
					ruleStrings.add(pesp.getString(rule));
				}

				for (String rule : ruleStrings) {
					System.out.println(rule);
				}
			} else {
				// Without sorting, the whole meta program is printed in whatever form the provider
				// renders for a program.
				System.out.println(pesp.getString(metaProgram));
			}
		} catch (IllegalProgramElementException e) {
			e.printStackTrace();
			System.out.println("use flag -help for help");
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("use flag -help for help");
		} catch (IllegalAbstractSyntaxTreeException e) {
			e.printStackTrace();
			System.out.println("use flag -help for help");
		} catch (RecognitionException e) {
			// the parser expected the start of the interpretation
			if (e instanceof MismatchedTokenException
					&& ((MismatchedTokenException) e).expecting == DLVParser.LBRACE) {
				// This case is reported as a missing interpretation followed by the usage text,
				// instead of a stack trace.
				System.out.println("Interpretation is missing!");
				System.out.println();
				printUsage();
			} else {
				e.printStackTrace();
				System.out.println("use flag -help for help");
			}
		}
	}

	/**
	 * Only prints text; it neither exits nor changes any state.
	 */
	private static void printUsage() {
		System.out.println("MetaTranslator [options] [programfile]+ [interpretationfile]");
		System.out.println("MetaTranslator [options] [file] \t\t(read program and interpretation from [file])");
		System.out.println("MetaTranslator [options] \t\t\t(read program and interpretation from standard input)");
		System.out.println();
		System.out.println("options:");
		System.out.println("\t -nosort : do not sort the rules");
	}

	/**
	 * Parses program and interpretation from two separate streams, each with its own lexer, token
	 * stream, parser and tree adaptor. The program is parsed with programEOF and the
	 * interpretation with interpretationEOF, so each stream is parsed as its own part through to
	 * its end. Both parses finish before any DOM is built, so a syntax error in either stream
	 * surfaces as a RecognitionException before any DOM error.
	 */
	private static Pair<DLVProgram, DLVInterpretation> parseProgramAndInterpretation(
			CharStream inputProgram, CharStream inputInterpretation)
			throws RecognitionException, IllegalAbstractSyntaxTreeException {
		DLVLexer lexProgram = new DLVLexer(inputProgram);
		DLVLexer lexInterpretation = new DLVLexer(inputInterpretation);
		// Each lexer is initialised before it is wrapped in its token stream.
		lexProgram.initialise();
		lexInterpretation.initialise();
		CommonTokenStream tokensProgram = new CommonTokenStream(lexProgram);
		CommonTokenStream tokensInterpretation = new CommonTokenStream(
				lexInterpretation);
		DLVParser parserProgram = new DLVParser(tokensProgram);
		DLVParser parserInterpretation = new DLVParser(tokensInterpretation);
		// Each adaptor receives the line-start offsets of the lexer for the same stream, so the
		// two pairs must not be swapped.
		CustomANTLRASTNodeAdapter adapterProgram = new CustomANTLRASTNodeAdapter(
				lexProgram.getLineStartOffsets());
		CustomANTLRASTNodeAdapter adapterInterpretation = new CustomANTLRASTNodeAdapter(
				lexInterpretation.getLineStartOffsets());
		parserProgram.setTreeAdaptor(adapterProgram);
		parserInterpretation.setTreeAdaptor(adapterInterpretation);

		DLVParser.programEOF_return rp = parserProgram.programEOF();
		DLVParser.interpretationEOF_return ri = parserInterpretation
				.interpretationEOF();

		CustomANTLRASTNode treeProgram = (CustomANTLRASTNode) rp.getTree();
		CustomANTLRASTNode treeInterpretation = (CustomANTLRASTNode) ri
				.getTree();

		DLVDOMGenerator domgen = new DLVDOMGenerator();
		// A single error list is shared. Program errors abort before the interpretation is built,
		// so the second check sees only interpretation errors.
		List<IError> errors = new ArrayList<IError>();

		Pair<DLVProgram, List<IError>> programAndErrors = domgen
				.generateDLVProgram(treeProgram);
		errors.addAll(programAndErrors.getComponent2());
		DLVProgram program = programAndErrors.getComponent1();
		if (errors.size() > 0) {
			for (IError error : errors) {
				System.err.println(error);
			}
			// The exception carries the program tree as the node at fault.
			throw new IllegalAbstractSyntaxTreeException(treeProgram,
					"Errors occurred");
		}

		Pair<DLVInterpretation, List<IError>> interpretationAndErrors = domgen
				.generateDLVInterpretation(treeInterpretation);
		errors.addAll(interpretationAndErrors.getComponent2());
		DLVInterpretation interpretation = interpretationAndErrors
				.getComponent1();
		if (errors.size() > 0) {
			for (IError error : errors) {
				System.err.println(error);
			}
			// Here the interpretation tree is the node at fault.
			throw new IllegalAbstractSyntaxTreeException(treeInterpretation,
					"Errors occurred");
		}

		return new Pair<DLVProgram, DLVInterpretation>(program, interpretation);
	}

	/**
	 * Parses one stream with the programAndInterpretation rule. The root must have the program as
	 * child 0 and the interpretation as child 1.
	 */
	private static Pair<DLVProgram, DLVInterpretation> parseProgramAndInterpretation(
			CharStream input) throws RecognitionException,
			IllegalAbstractSyntaxTreeException {
		DLVLexer lex = new DLVLexer(input);
		lex.initialise();
		CommonTokenStream tokens = new CommonTokenStream(lex);
		DLVParser parser = new DLVParser(tokens);
		CustomANTLRASTNodeAdapter adapter = new CustomANTLRASTNodeAdapter(
				lex.getLineStartOffsets());
		parser.setTreeAdaptor(adapter);

		DLVParser.programAndInterpretation_return r = parser
				.programAndInterpretation();

		CustomANTLRASTNode tree = (CustomANTLRASTNode) r.getTree();

		// Both children are read by position, so the tree must have at least two child nodes.
		List<CustomANTLRASTNode> nodes = tree.getChildNodes();
		DLVDOMGenerator domgen = new DLVDOMGenerator();
		List<IError> errors = new ArrayList<IError>();

		//analyse DLVProgram
		Pair<DLVProgram, List<IError>> programAndErrors = domgen
				.generateDLVProgram(nodes.get(0));
		errors.addAll(programAndErrors.getComponent2());
		DLVProgram program = programAndErrors.getComponent1();
		if (errors.size() > 0) {
			for (IError error : errors) {
				System.err.println(error);
			}
			throw new IllegalAbstractSyntaxTreeException(nodes.get(0),
					"Errors occurred");
		}

		//analyse Interpretation
		CustomANTLRASTNode intNode = nodes.get(1);

		// When the interpretation part could not be parsed, the tree holds an error node. Its
		// trapped exception is rethrown, so main's exception handling reports it, including the
		// missing-interpretation case.
		if (intNode instanceof CustomANTLRASTErrorNode) {
			CustomANTLRASTErrorNode errNode = (CustomANTLRASTErrorNode) intNode;
			throw errNode.getTrappedException();
		}

		// The DOM for the interpretation is built only after the program has been built without
		// errors.
		Pair<DLVInterpretation, List<IError>> interpretationAndErrors = domgen
				.generateDLVInterpretation(intNode);
		errors.addAll(interpretationAndErrors.getComponent2());
		DLVInterpretation interpretation = interpretationAndErrors
				.getComponent1();
		if (errors.size() > 0) {
			for (IError error : errors) {
				System.err.println(error);
			}
			// The interpretation node, not the root, is reported as the node at fault.
			throw new IllegalAbstractSyntaxTreeException(intNode, "Errors occurred");
		}

		return new Pair<DLVProgram, DLVInterpretation>(program, interpretation);
	}

	/**
	 * Splits the given arguments into the set of filenames and a map of options.
	 * 
	 * @param args
	 * @return components: list of non-option arguments, map of options
	 */
	private static Pair<ArrayList<String>, HashMap<String, String>> processArguments(
			String[] args) {
		// Any argument starting with "-" is an option. Leading dashes are stripped, and the text
		// after the first "=" becomes the value; otherwise the value is "true". For example,
		// "--depth=3=x" gives key depth with value "3=x", and "-nosort" gives nosort=true. All
		// other arguments are file names kept in their given order. A repeated option keeps its
		// last value.
		HashMap<String, String> options = new HashMap<String, String>();
		ArrayList<String> fileNames = new ArrayList<String>();

		for (String arg : args) {
			if (arg.startsWith("-")) {
				if (arg.contains("=")) {
					// The limit of 2 keeps any further "=" characters inside the value.
					String[] parts = arg.split("=", 2); //split at '=' and return only two parts
					options.put(parts[0].replaceFirst("(-)+", ""), parts[1]);
				} else {
					options.put(arg.replaceFirst("(-)+", ""), "true");
				}
			} else {
				fileNames.add(arg);
			}
		}

		return new Pair<ArrayList<String>, HashMap<String, String>>(fileNames,
				options);
	}
}
