/*
 * Reads a DLV program from the file named by the first argument, or from standard input when no
 * argument is given. It lexes and parses the program with ANTLR into a tree of custom nodes and
 * prints that tree. It then builds a DLV program object from the tree and prints it
 * pretty-printed. Finally it translates that program into a meta program against an empty
 * interpretation and prints the result. Any input, parse or generation failure prints a stack
 * trace and stops the later steps.
 */
package org.lorvizo.solver.dlv.testapps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.lorvizo.auxiliary.Pair;
import org.lorvizo.code.ast.IllegalAbstractSyntaxTreeException;
import org.lorvizo.dom.core.IllegalProgramElementException;
import org.lorvizo.dom.problems.IError;
import org.lorvizo.solver.dlv.dom.DLVProgram;
import org.lorvizo.solver.dlv.dom.IDLVHeadLiteral;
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

/**
 * Simple tester class for parsing purposes.
 */
public class parserTester {

	public static void main(String[] args) {
        CharStream input = null;
        
        // Only the first argument is read; any further arguments are ignored.
        if (args.length > 0){
			try {
				input = new CustomANTLRFileStream(args[0]);
			} catch (IOException e1) {
				e1.printStackTrace();
				// Returning here ends the run, because the lexer cannot be built without an input
				// stream.
				return;
			}
        } else {
			try {
				input = new CustomANTLRInputStream(System.in);
			} catch (IOException e1) {
				e1.printStackTrace();
				return;
			}        	
        }

        DLVLexer lex = new DLVLexer(input);
        lex.initialise();
        CommonTokenStream tokens = new CommonTokenStream(lex);

        DLVParser parser = new DLVParser(tokens);

        // create an ANTLR tree and report metadata for each node
        CustomANTLRASTNodeAdapter adapter = new CustomANTLRASTNodeAdapter(lex.getLineStartOffsets());
        // The adapter must be set before programEOF runs, because the parser creates its tree
        // nodes through it while parsing; the cast of the result tree below relies on those nodes
        // being CustomANTLRASTNode instances.
        parser.setTreeAdaptor(adapter);

        try {
            DLVParser.programEOF_return r = parser.programEOF();
			
            CustomANTLRASTNode tree = (CustomANTLRASTNode)r.getTree();
            
            System.out.println("tree="+tree.toStringTree());
            DLVDOMGenerator domgen = new DLVDOMGenerator();
            
            try {
            	DLVProgramElementStringProvider pesp = new DLVProgramElementStringProvider();
				Pair<DLVProgram, List<IError>> programAndErrors = domgen.generateDLVProgram(tree);
				List<IError> errors = programAndErrors.getComponent2();
				DLVProgram pe = programAndErrors.getComponent1();
				// If the generator reports any error, each error goes to standard error and the
				// thrown exception is caught below, so neither the pretty print nor the
				// translation happens.
				if (errors.size() > 0){
					for (IError error : errors){
						System.err.println(error);
					}
					throw new IllegalAbstractSyntaxTreeException(tree, "Errors occurred");
				}
				System.out.println();
				System.out.println("Pretty Printed:");
				System.out.println(pesp.getString(pe));
			
				NonGroundMetaProgramTranslator<DLVProgram, DLVInterpretation, IDLVHeadLiteral> trans = new DLVNonGroundMetaProgramTranslator();
				// The interpretation is built from an empty literal list, so the program is
				// translated without any head literals.
				DLVProgram metaProgram= trans.translate(pe, new DLVInterpretation(new ArrayList<IDLVHeadLiteral>()));
				
				System.out.println();
				System.out.println("Meta Program:");
				System.out.println(pesp.getString(metaProgram));
				
			} catch (IllegalProgramElementException e) {
				e.printStackTrace();
			} catch (IllegalAbstractSyntaxTreeException e) {
				e.printStackTrace();
			}
        } catch (RecognitionException e) {
			e.printStackTrace();
		}
	}
}
