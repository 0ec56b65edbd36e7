/*
 * Specialises the generic non-ground meta-program translator for DLV programs. It supplies the
 * list of built-in predicates that the base translator treats as reserved. During statement
 * dispatch it intercepts max_int declarations and turns them into constant symbols instead of meta
 * facts. Every other kind of statement is passed on to the base class unchanged.
 */
package org.lorvizo.solver.dlv.translation;

import java.util.ArrayList;

import org.lorvizo.dom.core.IPredicateSymbol;
import org.lorvizo.dom.core.IStatement;
import org.lorvizo.dom.core.IllegalProgramElementException;
import org.lorvizo.solver.dlv.dom.DLVConstantSymbol;
import org.lorvizo.solver.dlv.dom.DLVFact;
import org.lorvizo.solver.dlv.dom.DLVMaxIntDeclaration;
import org.lorvizo.solver.dlv.dom.DLVProgram;
import org.lorvizo.solver.dlv.dom.IDLVHeadLiteral;
import org.lorvizo.solver.dlv.semantics.interpretation.DLVInterpretation;

public class DLVNonGroundMetaProgramTranslator extends NonGroundMetaProgramTranslator<DLVProgram, DLVInterpretation, IDLVHeadLiteral> {

	
	/**
	 * A new list is built on each call from ten predicate fields inherited from the base class,
	 * kept in the order they are added.
	 */
	@Override
	protected ArrayList<IPredicateSymbol> getReservedPredicates() {
		ArrayList<IPredicateSymbol> reservedPredicates = new ArrayList<IPredicateSymbol>();
		reservedPredicates.add(plusPred);
		reservedPredicates.add(multPred);
		reservedPredicates.add(equPred);
		reservedPredicates.add(neqPred);
		reservedPredicates.add(leqPred);
		reservedPredicates.add(lessPred);
		reservedPredicates.add(geqPred);
		reservedPredicates.add(greaterPred);
		reservedPredicates.add(intPred);
		reservedPredicates.add(succPred);
		return reservedPredicates;
	}
	
	@Override
	protected void addMetaFactsForStatementDispatch(IStatement statement, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException{
		// A max_int declaration is handled here and never reaches the base dispatch; every other
		// statement does.
		if (statement instanceof DLVMaxIntDeclaration){
			addMetaFactsForMaxIntDeclaration((DLVMaxIntDeclaration) statement, metaFacts);
		} else {
			super.addMetaFactsForStatementDispatch(statement, metaFacts);
		}
	}
	
	
	/**
	 * Handles a max_int declaration by registering the constants 0 to max_int.
	 * @param statement the max_int declaration element
	 * @param metaFacts the list of meta facts (not modified)
	 * @throws IllegalProgramElementException
	 */
	protected void addMetaFactsForMaxIntDeclaration(DLVMaxIntDeclaration statement, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
		// For example, a max_int of 3 adds the four constants 0, 1, 2 and 3 to the inherited
		// constantSymbols collection, while a negative value adds none.
		int maxint = statement.getMaxInt();
		// introduce all the constants up until maxint (macro-expansion)
		for (int i= 0; i <= maxint; ++i){
			// Each constant is named by the decimal string of i.
			constantSymbols.add( new DLVConstantSymbol(""+i));
		}
	}
	
}
