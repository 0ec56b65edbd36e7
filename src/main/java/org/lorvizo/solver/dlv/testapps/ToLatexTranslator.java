/*
 * Command-line tool that reads a DLV program from files or standard input, builds its DOM and
 * prints it through the LaTeX string provider. main splits the arguments, chooses the input source
 * from the number of file names and calls parseProgram. parseProgram lexes the input, parses it
 * with the programEOF rule, builds the DOM, and throws after printing any DOM errors to standard
 * error. Failures are reported with a stack trace and a hint to use -help.
 */
package org.lorvizo.solver.dlv.testapps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.ANTLRInputStream;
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
import org.lorvizo.solver.dlv.parsing.CustomANTLRASTNode;
import org.lorvizo.solver.dlv.parsing.CustomANTLRASTNodeAdapter;
import org.lorvizo.solver.dlv.parsing.DLVDOMGenerator;
import org.lorvizo.solver.dlv.parsing.DLVLexer;
import org.lorvizo.solver.dlv.parsing.DLVParser;
import org.lorvizo.solver.dlv.stringprovider.DLVProgramElementLatexStringProvider;

public class ToLatexTranslator {
	public static void main(String[] args) {
		Pair<ArrayList<String>, HashMap<String, String>> argsProcessed = processArguments(
				args);

		ArrayList<String> files = argsProcessed.getComponent1();
		HashMap<String, String> properties = argsProcessed.getComponent2();

		// Both -help and -h print the usage, but translation still runs on the given files.
		if ("true".equals(properties.get("help")) || "true".equals(properties.get("h")))
			printUsage();

		DLVProgram program = null;
		try {
			// One file is read directly and no files means standard input. Two or more files are
			// concatenated, with an extra newline after each file, and parsed as one program.
			switch (files.size()) {
			case 1: {
				CharStream input = new ANTLRFileStream(files.get(0));
				program = parseProgram(input);
				break;
			}
			case 0: {
				CharStream input = new ANTLRInputStream(System.in);
				program = parseProgram(input);
				break;
			}

			default: {
				StringBuilder programStringBuffer = new StringBuilder();
				for (String file : files) {
					try (BufferedReader br = new BufferedReader(new FileReader(
							new File(file)))) {
						while (br.ready()) {
							programStringBuffer.append(br.readLine() + "\n");
						}
					}
					programStringBuffer.append("\n");
				}

				CharStream input = new ANTLRStringStream(
						programStringBuffer.toString());
				program = parseProgram(input);
				break;
			}
			}

			DLVProgramElementLatexStringProvider pelsp = new DLVProgramElementLatexStringProvider();

			// The whole program is rendered in one call, so each element's LaTeX form comes from
			// the provider's dispatch, including the escaped #maxint.
			System.out.println(pelsp.getString(program));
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
			// the parser expected the start of an interpretation
			if (e instanceof MismatchedTokenException
					&& ((MismatchedTokenException) e).expecting == DLVParser.LBRACE) {
				// A mismatch that expected LBRACE is reported as a missing interpretation followed
				// by the usage text; any other recognition error prints a stack trace.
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
		System.out.println("ToLatexTranslator [options] [programfile]+");
		System.out.println("ToLatexTranslator [options] \t\t\t(read program from standard input)");
		System.out.println();
		System.out.println("options:");
		System.out.println("\t non available so far");
	}

	/**
	 * Parses the whole stream with the programEOF rule and returns the DOM program, or throws if
	 * parsing or DOM building fails.
	 */
	private static DLVProgram parseProgram(CharStream inputProgram)
			throws RecognitionException, IllegalAbstractSyntaxTreeException {
		DLVLexer lexProgram = new DLVLexer(inputProgram);
		// The lexer is initialised before it is wrapped in the token stream.
		lexProgram.initialise();
		CommonTokenStream tokensProgram = new CommonTokenStream(lexProgram);
		DLVParser parserProgram = new DLVParser(tokensProgram);
		// The adaptor receives the line-start offsets of this same lexer.
		CustomANTLRASTNodeAdapter adapterProgram = new CustomANTLRASTNodeAdapter(
				lexProgram.getLineStartOffsets());
		parserProgram.setTreeAdaptor(adapterProgram);

		DLVParser.programEOF_return rp = parserProgram.programEOF();

		CustomANTLRASTNode treeProgram = (CustomANTLRASTNode) rp.getTree();

		DLVDOMGenerator domgen = new DLVDOMGenerator();

		Pair<DLVProgram, List<IError>> programAndErrors = domgen
				.generateDLVProgram(treeProgram);
		// The generator's own error list is used directly. Any entry is printed and aborts the
		// call, so a program is returned only when no DOM errors were reported.
		List<IError> errors = programAndErrors.getComponent2();
		DLVProgram program = programAndErrors.getComponent1();
		if (errors.size() > 0) {
			for (IError error : errors) {
				System.err.println(error);
			}
			throw new IllegalAbstractSyntaxTreeException(treeProgram,
					"Errors occurred");
		}

		return program;
	}

	/**
	 * Splits the given arguments into the set of filenames and a map of options.
	 * 
	 * @param args
	 * @return components: list of non-option arguments, map of options
	 */
	private static Pair<ArrayList<String>, HashMap<String, String>> processArguments(
			String[] args) {
		// Same splitting as in the meta translator: options start with "-", have leading dashes
		// stripped and take the value after the first "=" or "true", and all other arguments are
		// file names in the order given.
		HashMap<String, String> options = new HashMap<String, String>();
		ArrayList<String> fileNames = new ArrayList<String>();

		for (String arg : args) {
			if (arg.startsWith("-")) {
				if (arg.contains("=")) {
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
