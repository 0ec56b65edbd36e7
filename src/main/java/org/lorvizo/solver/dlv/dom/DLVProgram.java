/*
 * Whole DLV program, built from a list of all rules plus separate lists of standard rules, facts,
 * constraints and other statements, all handed to AbstractAnswerSetProgram. The generic parameters
 * bind each list to its DLV class, so the fact list accepts only DLVFact. The program reports the
 * shared DLVProgramType instance as its type.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractAnswerSetProgram;
import org.lorvizo.dom.core.IComment;

public class DLVProgram 
	extends AbstractAnswerSetProgram<IDLVRule,
									 DLVStandardRule,
									 DLVFact,
									 DLVConstraint,
									 IDLVStatement, 
									 DLVProgram>
	                             implements IDLVProgramElement{

	@Override
	public DLVProgramType getProgramType() {
		return DLVProgramType.INSTANCE;
	}

	public DLVProgram( 
			ArrayList<IDLVRule> rules, 
			ArrayList<DLVStandardRule> standardRules,
			ArrayList<DLVFact> facts, 
			ArrayList<DLVConstraint> constraints,
			ArrayList<IDLVStatement> statements,
			ArrayList<IComment> comments, 
			ISourceInformation sourceInformation) {
		super(rules,standardRules, facts, constraints, statements, comments,
				sourceInformation);
	}


	/**
	 * Same lists as above, without comments or source location.
	 */
	public DLVProgram( 
			ArrayList<IDLVRule> rules, 
			ArrayList<DLVStandardRule> standardRules,
			ArrayList<DLVFact> facts, 
			ArrayList<DLVConstraint> constraints, 
			ArrayList<IDLVStatement> statements) {
		super(rules,standardRules, facts, constraints, statements);

	}

	@Override
	public String getElementTypeName() {
		return "DLV Program";
	}


}
