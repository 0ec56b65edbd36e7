/*
 * Renders DLV program elements as full program text. Facts, constraints and #maxint declarations
 * are built here, and any other element type falls back to the base provider's dispatch. Each of
 * the three is preceded by its comments and then its properties, both rendered through the
 * inherited getString, so that annotations appear before the statement they belong to. Heads and
 * bodies are rendered by calling back into getString as well.
 */
package org.lorvizo.solver.dlv.stringprovider;

import org.lorvizo.dom.auxiliary.AbstractProgramElementStringProvider;
import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.core.IllegalProgramElementException;
import org.lorvizo.solver.dlv.dom.DLVBody;
import org.lorvizo.solver.dlv.dom.DLVConstraint;
import org.lorvizo.solver.dlv.dom.DLVFact;
import org.lorvizo.solver.dlv.dom.DLVHead;
import org.lorvizo.solver.dlv.dom.DLVMaxIntDeclaration;

public class DLVProgramElementStringProvider extends AbstractProgramElementStringProvider {
	
	private static final String DLVMAXINT = "#maxint";

	/**
	 * useCaching is passed unchanged to the base constructor.
	 */
	public DLVProgramElementStringProvider(boolean useCaching) {
		super(useCaching);
	}

	public DLVProgramElementStringProvider() {
		super();
	}

	/**
	 * Provides the custom string of the given program element.
	 * @param programElement
	 * @return the custom string of the given program element
	 * @throws IllegalProgramElementException 
	 */
	@Override
	protected String getStringDispatch(IProgramElement programElement) throws IllegalProgramElementException {
		if(programElement instanceof DLVFact) {
			return getSpecialisedString((DLVFact)programElement);
		}
		else if(programElement instanceof DLVConstraint) {
			return getSpecialisedString((DLVConstraint)programElement);
		}
		else if(programElement instanceof DLVMaxIntDeclaration) {
			return getSpecialisedString((DLVMaxIntDeclaration)programElement);
		}
		else {
			return super.getStringDispatch(programElement);
		}
	}
	
	protected String getSpecialisedString(DLVMaxIntDeclaration maxIntDecl) throws IllegalProgramElementException {
		int maxint = maxIntDecl.getMaxInt();
		StringBuilder sb = new StringBuilder();
		// Comments come first and properties second, so both sit in front of the declaration text.
		sb.append(getString(maxIntDecl.getComments()));
		sb.append(getString(maxIntDecl.getProperties()));
		// For example, maxint 100 becomes "#maxint = 100." after any comment and property text.
		sb.append(DLVMAXINT + " = " + maxint + ".");
		return sb.toString();
	}
	
	protected String getSpecialisedString(DLVFact fact) throws IllegalProgramElementException {
		DLVHead head = fact.getHead();
		StringBuilder sb = new StringBuilder();
		sb.append(getString(fact.getComments()));
		sb.append(getString(fact.getProperties()));
		sb.append(getString(head));
		// Facts end in a period directly after the head, so head text p(a) becomes "p(a).".
		sb.append(".");
		return sb.toString();
	}
	
	protected String getSpecialisedString(DLVConstraint constraint) throws IllegalProgramElementException {
		DLVBody body = constraint.getBody();
		StringBuilder sb = new StringBuilder();
		// Comment and property text comes before ":-", in the same order as for facts and #maxint.
		sb.append(getString(constraint.getComments()));
		sb.append(getString(constraint.getProperties()));
		sb.append(":-");
		sb.append(" "); //whitespace between :- and the following
		sb.append(getString(body));
		sb.append("."); // no whitespace between . and the proceeding
		return sb.toString();
	}
}
