package org.lorvizo.solver.dlv.translation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.lorvizo.auxiliary.Pair;
import org.lorvizo.dom.core.IArithmeticLiteral;
import org.lorvizo.dom.core.IComparisonLiteral;
import org.lorvizo.dom.core.IConjunction;
import org.lorvizo.dom.core.IConstantSymbol;
import org.lorvizo.dom.core.IDisjunction;
import org.lorvizo.dom.core.IFormula;
import org.lorvizo.dom.core.IHeadBodyRule;
import org.lorvizo.dom.core.ILiteral;
import org.lorvizo.dom.core.INafLiteral;
import org.lorvizo.dom.core.INegLiteral;
import org.lorvizo.dom.core.IPredicateSymbol;
import org.lorvizo.dom.core.IPredicateSymbolLiteral;
import org.lorvizo.dom.core.IProgram;
import org.lorvizo.dom.core.IRule;
import org.lorvizo.dom.core.IStatement;
import org.lorvizo.dom.core.ITerm;
import org.lorvizo.dom.core.IVariableSymbol;
import org.lorvizo.dom.core.IllegalProgramElementException;
import org.lorvizo.semantics.interpretation.AbstractLiteralSetInterpretation;
import org.lorvizo.solver.dlv.dom.DLVBuiltInLiteral;
import org.lorvizo.solver.dlv.dom.DLVConstantSymbol;
import org.lorvizo.solver.dlv.dom.DLVConstraint;
import org.lorvizo.solver.dlv.dom.DLVFact;
import org.lorvizo.solver.dlv.dom.DLVMaxIntDeclaration;
import org.lorvizo.solver.dlv.dom.DLVPredicateSymbol;
import org.lorvizo.solver.dlv.dom.DLVProgram;
import org.lorvizo.solver.dlv.dom.DLVStandardRule;
import org.lorvizo.solver.dlv.dom.IDLVRule;
import org.lorvizo.solver.dlv.dom.IDLVStatement;
import org.lorvizo.solver.dlv.dom.IDLVTerm;

/**
 * Translates a program and an interpretation into a DLV meta-program made only of facts. The facts
 * describe rules, literal positions, predicates, terms, constants, arities and renamed predicates.
 * Subclasses supply the reserved predicates and may add support for statements.
 */
public abstract class NonGroundMetaProgramTranslator<P extends IProgram<?,?>,
													I extends AbstractLiteralSetInterpretation<? extends L>,
													L extends ILiteral> {


	////////////////////////////////
	////// CONSTANTS
	/////////////////////////////
	
	/**
	 * Denotes the "rule" predicate.
	 */
	protected static final String RULE = "rule";

	/**
	 * Denotes the "pred" predicate.
	 */
	protected static final String PREDICATE = "pred";

	/**
	 * Denotes the "head" predicate.
	 */
	protected static final String HEAD = "head";

	/**
	 * Denotes the "posbody" predicate.
	 */
	protected static final String POSBODY = "posbody";

	/**
	 * Denotes the "negbody" predicate.
	 */
	protected static final String NEGBODY = "negbody";

	/**
	 * Denotes the "struct" predicate.
	 */
	protected static final String STRUCT = "struct";

	/**
	 * Denotes the "dom" predicate.
	 */
	protected static final String DOM = "dom";

	/**
	 * Denotes the "var" predicate.
	 */
	protected static final String VAR = "var";

	/**
	 * Denotes the "arity" predicate.
	 */
	protected static final String ARITY = "arity";

	/**
	 * Denotes the "relabeled" predicate.
	 */
	protected static final String RELABELED = "relabeled";

	/**
	 * Denotes the "var" keyword.
	 */
	protected static final String VARTERM = "var";

	/**
	 * Denotes the "const" keyword.
	 */
	protected static final String CONSTTERM = "const";

	/**
	 * The "int" predicate.
	 */
	protected static final String INT = "int";

	//////////////////////////
	///////// FIELDS
	//////////////////////////

	/**
	 * The list of constants occurring in the program.
	 */
	protected ArrayList<IConstantSymbol> constantSymbols;

	/**
	 * The set of predicates with arities.
	 */
	protected HashSet<Pair<IPredicateSymbol, Integer>> predicatesArity;
	
	/**
	 * A list of auto-generated renamings for predicates.
	 */
	protected HashMap<String, IPredicateSymbol> replacementPredicates;
	
	/**
	 * This list contains predicates that are reserved in DLV and should not be used 
	 * by the user. It can be overwritten by implementations of this translator. At
	 * least the predicates in this list and the processed program are guaranteed to be
	 * disjoint by the translator.
	 */
	protected ArrayList<IPredicateSymbol> reservedPredicates;

	/**
	 * This list contains all predicates occurring in the processed program and the interpretation. 
	 */
	protected List<IPredicateSymbol> programPredicates;
	
	/**
	 * A list of predicates that have to be mapped in order to handle 
	 * programs with {@link NonGroundMetaProgramTranslator#reservedPredicates}.
	 */
	protected HashMap<String, IPredicateSymbol> programPredicateMapping;

	/**
	 * A list of predicates that have to be mapped in order to handle 
	 * programs with negated predicates.
	 */
	protected HashMap<String, IPredicateSymbol> programPredicateNegationMapping;
	
	
	//////// PREDICATES
	protected DLVPredicateSymbol plusPred = new DLVPredicateSymbol("plus");
	protected DLVPredicateSymbol multPred = new DLVPredicateSymbol("mult");
	protected DLVPredicateSymbol equPred = new DLVPredicateSymbol("equ");
	protected DLVPredicateSymbol neqPred = new DLVPredicateSymbol("neq");
	protected DLVPredicateSymbol leqPred = new DLVPredicateSymbol("leq");
	protected DLVPredicateSymbol lessPred = new DLVPredicateSymbol("less");
	protected DLVPredicateSymbol geqPred = new DLVPredicateSymbol("geq");
	protected DLVPredicateSymbol greaterPred = new DLVPredicateSymbol("greater");
	
	protected DLVPredicateSymbol intPred = new DLVPredicateSymbol("int");
	protected DLVPredicateSymbol succPred = new DLVPredicateSymbol("succ");
	

	/////////////////////////////////////
	///// METHODS
	/////////////////////////////////////
	
	public DLVProgram translate(P sourcePE, I interpretation) throws IllegalProgramElementException {
		//metaMaxInt has at least value 3
		int metaMaxInt = 3;

		// All per-translation state is reset here, so one instance can translate several programs
		// in turn but not concurrently.
		this.constantSymbols = new ArrayList<IConstantSymbol>();
		this.predicatesArity = new HashSet<Pair<IPredicateSymbol, Integer>>();
		replacementPredicates = new HashMap<String, IPredicateSymbol>(2);
		programPredicateMapping = new HashMap<String, IPredicateSymbol>();
		programPredicateNegationMapping = new HashMap<String, IPredicateSymbol>();
		
		reservedPredicates = getReservedPredicates();

		// The interpretation's predicates need mappings even when the program has none.
		if(sourcePE.hasPredicateSymbols() || interpretation.size() > 0) {
			// Seeded with the reserved predicates and their neg_ forms, so a program predicate is
			// renamed when either it or its strong-negation name would collide. TreeSet uses
			// natural ordering, so the symbols must be comparable.
			TreeSet<IPredicateSymbol> usedPredicates = new TreeSet<IPredicateSymbol>(reservedPredicates);
		
			for(IPredicateSymbol rps : reservedPredicates) {
				usedPredicates.add(new DLVPredicateSymbol("neg_" + rps.getIdentifier()));
			}
			// A copy, so the interpretation's predicates added below stay out of the program's
			// own cached list. They need mapping entries too, since their literals are translated
			// through the same mapping later.
			programPredicates = new ArrayList<IPredicateSymbol>(sourcePE.getAllPredicateSymbols());
			for(L lit : interpretation) {
				if(lit instanceof IPredicateSymbolLiteral) {
					IPredicateSymbolLiteral<?,?> l = (IPredicateSymbolLiteral<?, ?>) lit;
					programPredicates.add(l.getPredicateSymbol());
				}
			}
	
			for(IPredicateSymbol ps : programPredicates) {
				String psid = ps.getIdentifier();
				IPredicateSymbol nps = new DLVPredicateSymbol("neg_" + psid);
				// The mapping is keyed by identifier alone: a repeated predicate, or one with the
				// same identifier and a different arity, keeps the first mapping.
				if(programPredicateMapping.get(psid) == null) {
					// Example: with "int" reserved, a program predicate int is written as int1 and
					// its negation as neg_int1.
					if(usedPredicates.contains(ps) || usedPredicates.contains(nps)) {
						//since we processed all reserved predicates before,
						//we do not need to check again, whether the predicate
						//is not reserved.
						Pair<IPredicateSymbol, IPredicateSymbol> freshPredicates = getFreshPredicateSymbols(ps,usedPredicates);
						IPredicateSymbol psfresh = freshPredicates.getComponent1();
						IPredicateSymbol npsfresh = freshPredicates.getComponent2();
						programPredicateMapping.put(ps.getIdentifier(), psfresh);
						programPredicateNegationMapping.put(ps.getIdentifier(), npsfresh);
						usedPredicates.add(psfresh);
						usedPredicates.add(npsfresh);
						// Only renamed predicates are recorded here; they become relabeled(old,
						// new) facts.
						replacementPredicates.put(ps.getIdentifier(), psfresh);
					} else {
						// Unrenamed predicates map to themselves, and their negation maps to neg_
						// plus the identifier.
						programPredicateMapping.put(ps.getIdentifier(), ps);
						programPredicateNegationMapping.put(ps.getIdentifier(), nps);
						usedPredicates.add(ps);
						usedPredicates.add(nps);
					}
				}
			}
		} else {
			programPredicates = new ArrayList<IPredicateSymbol>(0);
		}

		Collection<? extends IRule> oldRules = sourcePE.getRules();

		//we will now construct the new rules for the program in the following
		ArrayList<DLVFact> metaFacts = new ArrayList<DLVFact>();
		ArrayList<IDLVStatement> metaStatements = new ArrayList<IDLVStatement>();
		

		for (IRule rule : oldRules) {
			// Rule IDs come from each rule's "name" property and must be distinct, or the facts of
			// different rules merge.
			String ruleID = rule.getPropertyValue("name").toString();
			addMetaFactsForRuleDispatch(rule,ruleID, metaFacts);
		}

		
		Collection<? extends IStatement> statements = sourcePE.getStatements();
		
		// The base dispatcher rejects every statement, so a program with statements fails unless a
		// subclass overrides it.
		for (IStatement statement : statements) {
			addMetaFactsForStatementDispatch(statement, metaFacts);
		}
		
		// add the facts for the facts in the interpretation
		for (L lit : interpretation) {
			// Each interpretation literal gets the same structure facts as a rule literal, plus
			// int(litID) marking membership.
			String litID = lit.getPropertyValue("name").toString();
			addMetaFactsForLiteralDispatch(lit, litID, metaFacts);
			addLiteralInInterpretationFact(litID, metaFacts);
		}
		
		
		// add all arity facts
		int maxArity = 0;
		for (Pair<IPredicateSymbol, Integer> predArity : predicatesArity) {
			ArrayList<IDLVTerm> terms = new ArrayList<IDLVTerm>();
			terms.add(new DLVConstantSymbol(predArity.getComponent1()
					.getIdentifier()));
			terms.add(new DLVConstantSymbol(predArity.getComponent2()
					.toString()));
			if(maxArity  < predArity.getComponent2()) {
				maxArity = predArity.getComponent2();
			}
			DLVFact fact = new DLVFact(new DLVPredicateSymbol(ARITY), terms,
					false);
			metaFacts.add(fact);
		}

		// metaMaxInt has at least the value of maxArity
		metaMaxInt = (metaMaxInt >= maxArity) ? metaMaxInt : maxArity;
		// metaMaxInt has at least the value of the interpretation size for
		//	comparison literals
		metaMaxInt = (metaMaxInt >= interpretation.size()) ? metaMaxInt : interpretation
				.size();
		// The declared bound is the largest of 3, the largest arity, the interpretation size and
		// this value. Example: arity 2, 5 interpretation literals and #maxint 4 give 5.
		Object sourceMaxInt = sourcePE.getPropertyValue("#maxint");
		if (sourceMaxInt != null) {
			// The #maxint property must hold an Integer; any other type fails this cast.
			metaMaxInt = metaMaxInt >= (Integer) sourceMaxInt ? metaMaxInt
					: (Integer) sourceMaxInt;
		}
		
		//now construct the #max-int declaration for the meta-program.
		//however, if metaMaxInt is less or equal to zero we do not generate a declaration!
		if (metaMaxInt > 0) {
			DLVMaxIntDeclaration metaMaxIntDeclaration = new DLVMaxIntDeclaration(
				metaMaxInt);
		
			metaStatements.add(metaMaxIntDeclaration);
		}

		// add all constant facts
		for (IConstantSymbol constantSymbol : constantSymbols) {
			ArrayList<IDLVTerm> terms = new ArrayList<IDLVTerm>();
			terms.add(new DLVConstantSymbol(constantSymbol.getIdentifier()));

			DLVFact fact = new DLVFact(new DLVPredicateSymbol(DOM), terms,
					false);
			metaFacts.add(fact);
		}
		
		//add the replaced predicates
		Set<String> keys = replacementPredicates.keySet();
		for (String key : keys) {
			IPredicateSymbol replacement = replacementPredicates.get(key); 
			ArrayList<IDLVTerm> terms = new ArrayList<IDLVTerm>();
			terms.add(new DLVConstantSymbol(key)); 
			terms.add(new DLVConstantSymbol(replacement.getIdentifier())); 
			DLVFact fact = new DLVFact(new DLVPredicateSymbol(RELABELED), terms,
					false); 
			metaFacts.add(fact);
		}

		
		// The same fact list serves as rules, standard rules and facts; the meta-program has no
		// constraints.
		return new DLVProgram(new ArrayList<IDLVRule>(metaFacts),
				new ArrayList<DLVStandardRule>(metaFacts), metaFacts,
				new ArrayList<DLVConstraint>(0), metaStatements);
	}


	////////// DISPATCHER METHODS ////////////

	/**
	 * 
	 * dispatcher method for adding the facts for arbitrary statements
	 * 
	 * @param statement  the statement 
	 * @throws IllegalProgramElementException thrown if this method was not overwritten for statements supported by this class
	 */
	protected void addMetaFactsForStatementDispatch(IStatement statement, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
		throw new IllegalProgramElementException(statement,"Statement " + statement.toString() + " is not supported by this " + getClass().getSimpleName());
	}

	/**
	 * Returns a list of predicate symbols that are regarded as reserved
	 * predicate identifiers for the solver.
	 * 
	 * 
	 * @return  ArrayList of {@link IPredicateSymbol} which should be used as the "reserved" predicates for this translator. 
	 */
	protected abstract ArrayList<IPredicateSymbol> getReservedPredicates();

	protected void addMetaFactsForRuleDispatch(IRule rule, String ruleID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
		if (rule instanceof IHeadBodyRule) {
			// Only head-body rules are supported; other rule kinds throw.
			addMetaFactsForRule((IHeadBodyRule<?, ?>) rule,ruleID, metaFacts);
		} else {
			throw new IllegalProgramElementException(rule, "Rule " + rule.toString() + " is not supported by this " + getClass().getSimpleName());
		}
	}
	

	/**
	 * Add facts for this rule. This method dispatches to several methods
	 * depending on the structure of the rule.
	 * 
	 * 
	 * @param rule
	 *            the rule the facts should be added for
	 * @param ruleID
	 *            the ruleID
	 * @param metaFacts
	 *            the set of meta facts for this rule
	 * @throws IllegalProgramElementException 
	 */
	protected void addMetaFactsForRule(IHeadBodyRule<?, ?> rule,
			String ruleID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {

		// Emits rule(ruleID), then the head facts, then the body facts.
		addRuleExistenceFact(ruleID, metaFacts);
		addMetaFactsForHeadDispatch(rule.getHead(), ruleID, metaFacts);
		addMetaFactsForBodyDispatch(rule.getBody(), ruleID, metaFacts);
	}

	protected void addMetaFactsForBodyDispatch(IFormula body, String ruleID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
		if(body instanceof IConjunction) {
			addMetaFactsForBody((IConjunction<?>) body,ruleID,metaFacts);
		} else {
			throw new IllegalProgramElementException(body, "Body " + body.toString() +  " is not supported by this " + getClass().getSimpleName());
		}
	}

	/**
	 * Add facts for the body of the rule
	 * 
	 * @param body
	 *            the body of the rule
	 * @param ruleID
	 *            the id of the rule
	 * @param metaFacts
	 *            the set of meta facts so far for the rule
	 * @throws IllegalProgramElementException 
	 */
	protected void addMetaFactsForBody(IConjunction<?> body,
			String ruleID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {

		for (IFormula formula : body) {
			// Each body formula's ID comes from its own "name" property.
			String formulaID = formula.getPropertyValue("name").toString();
			addMetaFactsForBodyFormulaDispatch(formula, ruleID,formulaID, metaFacts);
		}
	}

	protected void addMetaFactsForHeadDispatch(IFormula head, String ruleID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
		if(head instanceof IDisjunction) {
			addMetaFactsForHead((IDisjunction<?>) head,ruleID,metaFacts);
		} else {
			throw new IllegalProgramElementException(head, "Head " + head.toString() + " is not supported by this " + getClass().getSimpleName());
		}
	}

	/**
	 * Add facts for the head of the rule.
	 * 
	 * @param head
	 *            the head of the rule
	 * @param ruleID
	 *            the id of the rule
	 * @param metaFacts
	 *            the set of meta facts so far for the rule
	 * @throws IllegalProgramElementException 
	 */
	protected void addMetaFactsForHead(IDisjunction<?> head,
			String ruleID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
	
		for (IFormula formula : head) {
			String formulaID = formula.getPropertyValue("name").toString();
			addMetaFactsForHeadFormulaDispatch(formula, ruleID,
					formulaID, metaFacts);
		}
	}

	/**
	 * Dispatcher to add the facts for a head formula
	 * 
	 * @param headFormula
	 *            the head formula 
	 * @param ruleID
	 *            the rule ID 
	 * @param formulaID
	 *            the formula ID 
	 * @param metaFacts
	 *            the set of meta facts so far for the rule
	 * @throws IllegalProgramElementException thrown if the elements type is not supported by this method
	 */
	protected void addMetaFactsForHeadFormulaDispatch(IFormula headFormula,
			String ruleID, String formulaID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {

		if (headFormula instanceof IPredicateSymbolLiteral) {
			addMetaFactsForHeadFormula((IPredicateSymbolLiteral<?,?>) headFormula, 
					formulaID, ruleID, metaFacts);
		} else {
			throw new IllegalProgramElementException(headFormula, "formula " + headFormula.toString() +  " is not supported by this " + getClass().getSimpleName());
		}
	}
	
	/**
	 * Dispatcher to add the meta facts for a body formula.
	 * 
	 * @param bodyFormula
	 *            the body formula
	 * @param ruleID
	 *            the rule ID
	 * @param formulaID
	 *            the formula ID
	 * @param metaFacts
	 *            the set of meta facts so far for the rule
	 * @throws IllegalProgramElementException 
	 */
	protected void addMetaFactsForBodyFormulaDispatch(
			IFormula bodyFormula, String ruleID, String formulaID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
		
		// The specific literal kinds are tested before the general predicate-symbol case, so an
		// object that is also an IPredicateSymbolLiteral takes the specialised branch.
		if(bodyFormula instanceof IArithmeticLiteral) {
			addMetaFactsForBodyFormula((IArithmeticLiteral<?>)bodyFormula,formulaID,
					ruleID,metaFacts);
		} else if(bodyFormula instanceof IComparisonLiteral) {
			addMetaFactsForBodyFormula((IComparisonLiteral<?>)bodyFormula,formulaID,
					ruleID,metaFacts);			
		}  else if(bodyFormula instanceof DLVBuiltInLiteral) {
			addMetaFactsForBodyFormula((DLVBuiltInLiteral)bodyFormula,formulaID,
					ruleID,metaFacts);			
		} else if (bodyFormula instanceof IPredicateSymbolLiteral) {
			addMetaFactsForBodyFormula((IPredicateSymbolLiteral<?, ?>) bodyFormula,
					formulaID, ruleID, metaFacts);
		} else {
			throw new IllegalProgramElementException(bodyFormula, "formula " + bodyFormula.toString() +  " is not supported by this " + getClass().getSimpleName());
		}
	}


	/**
	 * + and * become plus and mult with the arity fixed at 3, whatever the term count. These names
	 * bypass the predicate mapping.
	 */
	protected void addMetaFactsForBodyFormula(IArithmeticLiteral<?> lit,
			String literalID, String ruleID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
			
			IPredicateSymbol ps = null;
			
			if(lit.getOperatorType().equals("+")) {
				ps = plusPred;
			} else if(lit.getOperatorType().equals("*")) {
				ps = multPred;
			}else {
				throw new IllegalProgramElementException(lit, "arithmetical literal " + lit.toString() + " is not supported by this " + getClass().getSimpleName());	
			}

			String position = POSBODY;
			if(lit instanceof INafLiteral) {
				position = (((INafLiteral) lit).isNafNegated()) ? NEGBODY : POSBODY;
			}
			addFormulaPositionFact(literalID, ruleID, position, metaFacts);

			addLiteralPredicateFact(literalID, ps,
					metaFacts);

			predicatesArity.add(new Pair<IPredicateSymbol, Integer>(ps,
					3));

			addFactsForTermList(lit.getTerms(), literalID, ruleID, metaFacts);
		
	}
	

	/**
	 * Only #int (arity 1) and #succ (arity 2) are accepted; anything else throws.
	 */
	protected void addMetaFactsForBodyFormula(DLVBuiltInLiteral lit,
			String literalID, String ruleID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
			
			IPredicateSymbol ps = null;
			int arity = 0;
			
			if(lit.getPredicateSymbol().getIdentifier().equals("#int")) {
				ps = intPred;
				arity = 1;
			} else if(lit.getPredicateSymbol().getIdentifier().equals("#succ")) {
				ps = succPred;
				arity = 2;
			} else {
				throw new IllegalProgramElementException(lit, "Built-In literal " + lit.toString() + " is not supported by this " + getClass().getSimpleName());	
			}

			// Built-ins expose NAF directly, so no INafLiteral check is needed.
			String position = (lit.isNafNegated()) ? NEGBODY : POSBODY;
			addFormulaPositionFact(literalID, ruleID, position, metaFacts);

			addLiteralPredicateFact(literalID, ps,
					metaFacts);

			predicatesArity.add(new Pair<IPredicateSymbol, Integer>(ps,
					arity));

			addFactsForTermList(lit.getTerms(), literalID, ruleID, metaFacts);
		
	}
	
	/**
	 * Six operators map to fixed predicates of arity 2; any other operator throws.
	 */
	protected void addMetaFactsForBodyFormula(IComparisonLiteral<?> lit,
			String literalID, String ruleID, ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
		
		IPredicateSymbol ps = null;
		
		if(lit.getOperatorType().equals("=")) {
			ps = equPred;
		} else if(lit.getOperatorType().equals(">")) {
			ps = greaterPred;
		} else if(lit.getOperatorType().equals(">=")) {
			ps = geqPred;
		} else if(lit.getOperatorType().equals("<")) {
			ps = lessPred;
		} else if(lit.getOperatorType().equals("<=")) {
			ps = leqPred;
		} else if (lit.getOperatorType().equals("!=")) {
			ps = neqPred;
		} else {
			throw new IllegalProgramElementException(lit, "arithmetical literal " + lit.toString() + " is not supported by this " + getClass().getSimpleName());	
		}
		
		

		String position = POSBODY;
		if(lit instanceof INafLiteral) {
			position = (((INafLiteral) lit).isNafNegated()) ? NEGBODY : POSBODY;
		}
		addFormulaPositionFact(literalID, ruleID, position, metaFacts);

		addLiteralPredicateFact(literalID, ps,
				metaFacts);

		predicatesArity.add(new Pair<IPredicateSymbol, Integer>(ps,
				2));

		ArrayList<ITerm> terms = new ArrayList<ITerm>(2);
		Pair<? extends ITerm, ? extends ITerm> termPair = lit.getTerms();
		terms.add(termPair.getComponent1());
		terms.add(termPair.getComponent2());
		
		addFactsForTermList(terms, literalID, ruleID, metaFacts);
	
	}

	
	protected void addMetaFactsForHeadFormula(
			IPredicateSymbolLiteral<?,?> l, String literalID, String ruleID,
			ArrayList<DLVFact> metaFacts) {

		// Head literals are always stored under head; NAF is not checked here.
		String position = HEAD;
		addFormulaPositionFact(literalID, ruleID, position, metaFacts);
		addFactsForPredicateSymbolLiteral(l, literalID, ruleID, metaFacts);
	}


	protected void addMetaFactsForBodyFormula(
			IPredicateSymbolLiteral<?,?> l, String literalID,
			String ruleID, ArrayList<DLVFact> metaFacts) {

		String position = POSBODY;
		if(l instanceof INafLiteral) {
			position = (((INafLiteral) l).isNafNegated()) ? NEGBODY : POSBODY;
		}
		addFormulaPositionFact(literalID, ruleID, position, metaFacts);
		addFactsForPredicateSymbolLiteral(l, literalID, ruleID, metaFacts);
	}
	
	protected void addFactsForPredicateSymbolLiteral(
			IPredicateSymbolLiteral<?, ?> l, String literalID, String ruleID,
			ArrayList<DLVFact> metaFacts) {

		// Passes true, which this implementation does not evaluate.
		addFactsForPredicateSymbolLiteral(l, literalID, ruleID, metaFacts,true);
	}

	

	/**
	 * 
	 * Dispatcher to add facts for literals which occur in the interpretations.
	 *
	 * @param lit   the {@link ILiteral}
	 * @param litID the literal ID
	 * @param metaFacts  the currently set of meta facts for the interpretation
	 * @throws IllegalProgramElementException thrown if the {@link ILiteral} type is not supported by this method
	 */
	protected void addMetaFactsForLiteralDispatch(L lit, String litID,
			ArrayList<DLVFact> metaFacts) throws IllegalProgramElementException {
		
		if(lit instanceof IPredicateSymbolLiteral) {
			// Interpretation literals belong to no rule, so the rule ID is null.
			addFactsForPredicateSymbolLiteral((IPredicateSymbolLiteral<?, ?>) lit, 
						litID, null,metaFacts);
		} else {
			throw new IllegalProgramElementException(lit, "Literal " + lit.toString() + " is not supported by this " + getClass().getSimpleName());		
		}
	}

	/**
	 * Add facts for literals occurring in the body of rules and in the 
	 * interpretation.
	 * 
	 * @param l
	 *            the literal
	 * @param literalID
	 *            the literal ID (in case of literals in a rule body it is the
	 *            formula ID)
	 * @param ruleID
	 *            the rule ID
	 * @param metaFacts
	 *            the facts constructed so far for the rule
	 * @param checkForReservedPredicates
	 *            this parameter indicates whether reserved predicates have to
	 *            be considered; it is not evaluated by this implementation.
	 */
	protected void addFactsForPredicateSymbolLiteral(
			IPredicateSymbolLiteral<?,?> l, String literalID,
			String ruleID, ArrayList<DLVFact> metaFacts,
			boolean checkForReservedPredicates) {

		IPredicateSymbol ps = l.getPredicateSymbol();
		
		// Example: -p(X) with p unrenamed uses neg_p; with p renamed to p1 it uses neg_p1.
		IPredicateSymbol psfresh = programPredicateMapping.get(ps.getIdentifier());
		if(l instanceof INegLiteral) {
			INegLiteral negl = (INegLiteral) l;
			if(negl.isNegNegated()) {
				psfresh = programPredicateNegationMapping.get(ps.getIdentifier());
			}
		}

		addLiteralPredicateFact(literalID, psfresh, metaFacts);

		int arity = l.getArity();
		
		// Arities are recorded under the mapped name, so arity facts refer to the emitted
		// predicate.
		predicatesArity.add(new Pair<IPredicateSymbol,Integer>(psfresh, arity));

		addFactsForTermList(l.getTerms(), literalID, ruleID, metaFacts);
	}

	/**
	 * 
	 * This method adds the meta facts for a list of terms.
	 * 
	 * @param litTerms  the terms
	 * @param literalID the literal identifier
	 * @param ruleID    the rule identifier
	 * @param metaFacts the set of meta facts for the rule
	 */
	protected void addFactsForTermList(List<? extends ITerm> litTerms,
			String literalID, String ruleID, ArrayList<DLVFact> metaFacts) {

		if (litTerms != null) {
			// Term positions are 1-based; a null list emits nothing.
			int termNr = 1;
			for (ITerm term : litTerms) {
				ArrayList<IDLVTerm> terms = new ArrayList<IDLVTerm>();
				terms.add(new DLVConstantSymbol(literalID));

				if (term instanceof IVariableSymbol) {
					IVariableSymbol var = (IVariableSymbol) term;
					terms.add(new DLVConstantSymbol(termNr + ""));
					terms.add(new DLVConstantSymbol(VARTERM));
					// The "v" prefix makes the name start in lowercase, which DLV reads as a
					// constant rather than a variable. Example: X in rule r1 gives struct(l, 1,
					// var, vX) and var(r1, vX), one var fact per occurrence.
					String varID = "v" + var.getIdentifier();
					terms.add(new DLVConstantSymbol(varID));
					ArrayList<IDLVTerm> varTerms = new ArrayList<IDLVTerm>();
					varTerms.add(new DLVConstantSymbol(ruleID));
					varTerms.add(new DLVConstantSymbol(varID));
					metaFacts.add(new DLVFact(
							new DLVPredicateSymbol(VAR), varTerms, false));
				} else if (term instanceof IConstantSymbol) {
					IConstantSymbol con = (IConstantSymbol) term;
					constantSymbols.add(con);
					// Example: a constant a as the second term gives struct(l, 2, const, a).
					terms.add(new DLVConstantSymbol(termNr + ""));
					terms.add(new DLVConstantSymbol(CONSTTERM));
					terms.add(new DLVConstantSymbol(con.getIdentifier()));
				}

				metaFacts.add(new DLVFact(new DLVPredicateSymbol(STRUCT),
						terms, false));

				termNr++;
			}
		}
	}

	/**
	 * Add a fact that the given literalID is actually in the interpretation.
	 * 
	 * @param litID
	 *            the literal ID
	 * @param metaFacts
	 *            the set of meta facts for the interpretation
	 */
	protected void addLiteralInInterpretationFact(String litID,
			ArrayList<DLVFact> metaFacts) {

		ArrayList<IDLVTerm> terms = new ArrayList<IDLVTerm>();
		terms.add(new DLVConstantSymbol(litID));

		// int(litID) marks the literal as part of the interpretation.
		DLVFact fact = new DLVFact(new DLVPredicateSymbol(INT), terms, false);
		metaFacts.add(fact);
	}

	
	/**
	 * Finds a name pair (p, neg_p) that is free among both reserved and used predicates by
	 * appending or incrementing a trailing number. Example: "int" becomes "int1", then "int2"
	 * while that is taken; "p9" becomes "p10". An identifier already ending in digits starts from
	 * itself, so "p1" in use moves straight to "p2".
	 */
	private Pair<IPredicateSymbol,IPredicateSymbol> getFreshPredicateSymbols(IPredicateSymbol ps, Set<IPredicateSymbol> usedPredicates) {
		String id = ps.getIdentifier();
		int lastNumber = 0;
		// String.matches tests the whole identifier, so this only asks whether it ends in a digit.
		if(!id.matches(".*[0-9]+")) {
			id += "1";
		}
		DLVPredicateSymbol psfresh = new DLVPredicateSymbol(id);
		DLVPredicateSymbol npsfresh = new DLVPredicateSymbol("neg_" + id);

		while(reservedPredicates.contains(psfresh)
				|| usedPredicates.contains(psfresh)
				|| reservedPredicates.contains(npsfresh)
				|| usedPredicates.contains(npsfresh)) {
			// The identifier ends in digits here, so the last split element is that trailing run;
			// a run beyond the int range makes parseInt throw NumberFormatException.
			String[] arrayOfNumbers = id.split("[^0-9]");
			String lastNumberString = arrayOfNumbers[arrayOfNumbers.length - 1]; 
			lastNumber = Integer.parseInt(lastNumberString);
			//crop off the last number
			int indexOfNumber = id.lastIndexOf(lastNumberString);
			id = id.substring(0, indexOfNumber);

			id += (lastNumber + 1);
			psfresh = new DLVPredicateSymbol(id);
			npsfresh = new DLVPredicateSymbol("neg_" + id);
		}
		
		return new Pair<IPredicateSymbol,IPredicateSymbol>(psfresh, npsfresh);
	}

	protected void addFormulaPositionFact(String formulaID, String ruleID,
			String position, ArrayList<DLVFact> metaFacts) {
		ArrayList<IDLVTerm> terms = new ArrayList<IDLVTerm>();
		// Produces head, posbody or negbody(ruleID, formulaID), depending on position.
		terms.add(new DLVConstantSymbol(ruleID));
		terms.add(new DLVConstantSymbol(formulaID));
		metaFacts
				.add(new DLVFact(new DLVPredicateSymbol(position), terms, false));
	}

	/**
	 * This method adds a fact to the set of meta facts establishing that the
	 * literal with the given literal ID is based on the given predicate symbol.
	 * 
	 * @param literalID
	 *            the literal ID (the rule formula ID if the literal is part of a
	 *            rule or the literal ID otherwise)
	 * @param ps
	 *            the predicate symbol
	 * @param metaFacts
	 *            the set of facts
	 */
	protected void addLiteralPredicateFact(String literalID,
			IPredicateSymbol ps, ArrayList<DLVFact> metaFacts) {
		ArrayList<IDLVTerm> terms = new ArrayList<IDLVTerm>();
		terms.add(new DLVConstantSymbol(literalID));
		// Produces pred(literalID, predicate identifier).
		terms.add(new DLVConstantSymbol(ps.getIdentifier()));

		DLVFact fact = new DLVFact(new DLVPredicateSymbol(PREDICATE), terms,
				false);
		metaFacts.add(fact);
	}

	/**
	 * This method adds a fact to the set of meta facts establishing that a rule
	 * with this rule ID exists.
	 * 
	 * @param ruleID
	 *            the rule ID
	 * @param metaFacts
	 *            the set of facts
	 */
	protected void addRuleExistenceFact(String ruleID,
			ArrayList<DLVFact> metaFacts) {
		ArrayList<IDLVTerm> terms = new ArrayList<IDLVTerm>();
		terms.add(new DLVConstantSymbol(ruleID));

		DLVFact fact = new DLVFact(new DLVPredicateSymbol(RULE), terms, false);
		metaFacts.add(fact);
	}
	

}
