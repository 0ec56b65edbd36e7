/*
 * Produces compact text for DLV program elements. Facts, constraints and #maxint declarations are
 * built here, and every other element goes to the inherited short-string provider's dispatch.
 * Unlike the full provider, facts and constraints get only an optional "name: " prefix taken from
 * their name property, with no comments or property block. A fact also has no closing period,
 * while a constraint does. Nested heads and bodies are rendered by calling back into getString.
 */
package org.lorvizo.solver.dlv.stringprovider;

import org.lorvizo.dom.auxiliary.AbstractProgramElementShortStringProvider;
import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.core.IllegalProgramElementException;
import org.lorvizo.solver.dlv.dom.DLVBody;
import org.lorvizo.solver.dlv.dom.DLVConstraint;
import org.lorvizo.solver.dlv.dom.DLVFact;
import org.lorvizo.solver.dlv.dom.DLVHead;
import org.lorvizo.solver.dlv.dom.DLVMaxIntDeclaration;

public class DLVProgramElementShortStringProvider extends AbstractProgramElementShortStringProvider {
	private static final String DLVMAXINT = "#maxint";

	/**
	 * maxLength and useCaching are passed unchanged to the base constructor.
	 */
	public DLVProgramElementShortStringProvider(int maxLength,
			boolean useCaching) {
		super(maxLength, useCaching);
	}

	public DLVProgramElementShortStringProvider(int maxLength) {
		super(maxLength);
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
		sb.append(DLVMAXINT + " = " + maxint + ".");
		return sb.toString();
	}
	
	protected String getSpecialisedString(DLVFact fact) throws IllegalProgramElementException {
		DLVHead head = fact.getHead();
		StringBuilder sb = new StringBuilder();
		
		// The name property is optional and may hold any object, so its toString is used; with no
		// name, only the head text is returned.
		Object nameProperty = fact.getProperties().get("name");
		String name = nameProperty != null ? nameProperty.toString() : null;
		if (name != null) {
			// For example, a fact whose name property is f1 yields "f1: " followed by the head
			// text.
			sb.append(name + ": ");
		}
		
		sb.append(getString(head));
		
		return sb.toString();
	}
	
	protected String getSpecialisedString(DLVConstraint constraint) throws IllegalProgramElementException {
		DLVBody body = constraint.getBody();
		StringBuilder sb = new StringBuilder();
		
		Object nameProperty = constraint.getProperties().get("name");
		String name = nameProperty != null ? nameProperty.toString() : null;
		if (name != null) {
			sb.append(name + ": ");
		}
		
		// A constraint named c1 yields "c1: :- " followed by the body text and a period, and
		// without a name it starts directly with ":- ".
		sb.append(":-");
		sb.append(" "); //whitespace between :- and the following
		sb.append(getString(body));
		sb.append("."); // no whitespace between . and the proceeding
		
		return sb.toString();
	}
}
