/*
 * Turns a program's object model back into text close to its source syntax, working down from a
 * program to its rules, formulas, literals and symbols. Each level calls getString on its parts,
 * which goes through getStringDispatch to the overload for the element's type, so nested elements
 * share one path and one cache. With caching on, each rendered element's text is stored and the
 * provider registers as that element's change listener. handleProgramElementChanged then drops
 * that element's entry, so the next getString call renders it again. Subclasses can change the
 * output by overriding single overloads.
 */
package org.lorvizo.dom.auxiliary;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lorvizo.auxiliary.Pair;
import org.lorvizo.dom.core.IArithmeticLiteral;
import org.lorvizo.dom.core.IComment;
import org.lorvizo.dom.core.IComparisonLiteral;
import org.lorvizo.dom.core.IConjunction;
import org.lorvizo.dom.core.IConstantSymbol;
import org.lorvizo.dom.core.IDisjunction;
import org.lorvizo.dom.core.IFormula;
import org.lorvizo.dom.core.IHeadBodyRule;
import org.lorvizo.dom.core.IIntegerNumericConstantSymbol;
import org.lorvizo.dom.core.IIntegerRangeAtom;
import org.lorvizo.dom.core.ILiteral;
import org.lorvizo.dom.core.INafLiteral;
import org.lorvizo.dom.core.INegLiteral;
import org.lorvizo.dom.core.IPredicateSymbol;
import org.lorvizo.dom.core.IPredicateSymbolLiteral;
import org.lorvizo.dom.core.IProgram;
import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.core.IRule;
import org.lorvizo.dom.core.IStatement;
import org.lorvizo.dom.core.ISymbol;
import org.lorvizo.dom.core.ITerm;
import org.lorvizo.dom.core.IVariableSymbol;
import org.lorvizo.dom.core.IllegalProgramElementException;

public abstract class AbstractProgramElementStringProvider 
	implements IProgramElementStringProvider, IProgramElementChangedListener {
	
	// configurable stuff
	
	public static final String newLine = System.getProperty("line.separator");
	public static final String ruleImplication = ":-";
	public static final String ruleSeparator = ".";
	public static final String rangeSeparator = "..";
	/**
	 * The disjunction, conjunction and term separators carry their own spaces, while the
	 * implication and range separators get a blank added on each side by their callers.
	 */
	public static final String disjunctionSymbol = " v ";
	public static final String conjunctionSymbol = ", ";
	public static final String nafSymbol = "not ";
	public static final String negSymbol = "-";
	public static final String blank = " ";
	public static final String lBracket = "(";
	public static final String rBracket = ")";
	public static final String termSeperator = ", ";
	public static final String equal = "=";
	public static final String notequal = "!=";
	public static final String less = "<";
	public static final String lessequal = "<=";
	public static final String greater = ">";
	public static final String greaterequal = ">=";
	
	// end of configurable stuff
	
    private IdentityHashMap<IProgramElement, Boolean> programElementChangedRegistry;
    /**
     * Both maps are created only when caching is on and stay null otherwise; the registry marks
     * elements whose text in programElementCache is current.
     */
    private IdentityHashMap<IProgramElement, String> programElementCache;
    private boolean useCaching;
    
    public boolean usesCaching() {
        return this.useCaching;
    }

    /**
     * Caching is on by default.
     */
    public AbstractProgramElementStringProvider() {
        this(true);
    }

    public AbstractProgramElementStringProvider(boolean useCaching) {
        super();
        this.useCaching = useCaching;
        if (useCaching) {
            // 100 is only an initial capacity; the maps grow as more elements are rendered.
            this.programElementChangedRegistry = new IdentityHashMap<IProgramElement, Boolean>(100);
            this.programElementCache = new IdentityHashMap<IProgramElement, String>(100);
        }
    }

    /** 
     * Provides a textual representation of the passed program element. This representation is similar to the 
     * concrete syntax that has been parsed to generate the respective document object model object.
     * 
     * The textual representation is generated as follows:
     * 1. We ask the cached registry whether the program element has been processed before (i.e. programElementChangedRegistry has a mapping
     *    for the passed program element with "true")
     *    a) If has been processed before, the cache is used to generate the textual string representation (i.e. retrieve it from programElementCache)
     *    b) If it has not been processed before, we register this object to be notified when it has changed in the future. Moreover, we mark it
     *       as seen (i.e. change value in programElementChangedRegistry to "true") and generate a textual  string representation and store it in 
     *       programElementCache. 
     * 
     * @param programElement
     * @return
     * @throws IllegalProgramElementException
     */
    @Override
    public String getString(IProgramElement programElement) throws IllegalProgramElementException {
        // A hit needs an entry that is exactly Boolean.TRUE. The registry is only ever filled with
        // that constant, so the identity comparison holds. Keys are the elements themselves, not
        // equal ones: a predicate and a constant with the same identifier keep their own strings.
        if (this.useCaching) {
            Boolean isCached = programElementChangedRegistry.get(programElement);
            if (isCached == Boolean.TRUE) {
            	return programElementCache.get(programElement);
            } else {
                // A miss registers this provider with the element, so a later change reaches
                // handleProgramElementChanged and evicts the text stored below.
                programElement.addProgramElementChangedListener(this);
                String result = getStringDispatch(programElement);
                // If rendering throws, neither map is written, so the element is tried again on
                // the next call.
                programElementCache.put(programElement, result);
                programElementChangedRegistry.put(programElement, Boolean.TRUE);
                return result;
            }
        } else {
            // Without caching, every call renders the whole subtree again.
            return getStringDispatch(programElement);
        }
    }
	
	// perform the dispatch to the specialised methods
	protected String getStringDispatch(IProgramElement programElement) throws IllegalProgramElementException {
		// Branches are tested top to bottom and the first matching interface wins, so an element
		// implementing several gets the earlier branch; the specific symbol kinds come before
		// ISymbol, and the literal and rule checks come before IFormula.
		if (programElement instanceof IVariableSymbol) {
			return getSpecialisedString((IVariableSymbol)programElement);
		} else if (programElement instanceof IConstantSymbol) {
			return getSpecialisedString((IConstantSymbol)programElement);
		} else if (programElement instanceof IPredicateSymbol) {
			return getSpecialisedString((IPredicateSymbol)programElement);
		}  else if (programElement instanceof ISymbol) {
			return getSpecialisedString((ISymbol)programElement);
		} else if (programElement instanceof IComparisonLiteral) {
			return getSpecialisedString((IComparisonLiteral<?>)programElement);
		} else if (programElement instanceof IArithmeticLiteral) {
			return getSpecialisedString((IArithmeticLiteral<?>)programElement);		
		}else if (programElement instanceof IIntegerRangeAtom) {
			return getSpecialisedString((IIntegerRangeAtom<?,?>)programElement);
		} else if (programElement instanceof IPredicateSymbolLiteral) {
			return getSpecialisedString((IPredicateSymbolLiteral<?,?>)programElement);
		} else if (programElement instanceof IConjunction) {
			return getSpecialisedString((IConjunction<?>)programElement);
		} else if (programElement instanceof IDisjunction) {
			return getSpecialisedString((IDisjunction<?>)programElement);
		}  else if (programElement instanceof IHeadBodyRule) {
			return getSpecialisedString((IHeadBodyRule<?,?>)programElement);
		}else if (programElement instanceof IFormula) {
			return getSpecialisedString((IFormula)programElement);
		}else if (programElement instanceof IProgram) {
			return getSpecialisedString((IProgram<?,?>)programElement);
		}  else  {
			// An element matching none of the listed interfaces is rejected rather than rendered
			// with toString.
			throw new IllegalProgramElementException(programElement, "Program element " + programElement.toString() +
					" is not supported by this " + getClass().getSimpleName());
		}
	}
	
	/**
	 * Remove mappings from registries if program element has changed. Will be called on IProgramElementChangedEvents.
	 */
    @Override
    public void handleProgramElementChanged(IProgramElement programElement, IProgramElementChangedEvent info) {
        // Only the passed element's entries are removed, and the event content is not used.
        this.programElementChangedRegistry.remove(programElement);
        this.programElementCache.remove(programElement);
    }
 
	// "all specialised"-Methods
	
	// built by invoking the appropriate getString methods for each statement/rule of the program
	protected <R extends IRule, S extends IStatement> String getSpecialisedString(IProgram<R,S> program) throws IllegalProgramElementException {
		// Output order: each statement on its own line, one empty line, each rule on its own line,
		// then the program's property line and comment lines; one statement s and one rule r give
		// s, newline, newline, r, newline.
		Collection<R> rules = program.getRules();
		Collection<S> statements =  program.getStatements();
		StringBuilder sb = new StringBuilder();
		for (IStatement statement: statements) {
			sb.append(getString(statement));
			sb.append(newLine);
		}
		sb.append(newLine);
		for (IRule rule: rules) {
			sb.append(getString(rule));
			sb.append(newLine);
		}
		sb.append(getString(program.getProperties()));
		sb.append(getString(program.getComments()));
		return sb.toString();
	}
	
	/**
	 * Writes one line of "%% " followed by "key = value;" for each key with a non-null value, in
	 * the map's key order; {k=1} gives "%% k = 1;" plus a newline. A null or empty map gives "",
	 * but a map whose values are all null still gives "%% " and a newline.
	 */
	protected String getString(Map<Object,Object> properties) {
		StringBuilder sb = new StringBuilder();
		if (properties !=null) {
			Set<Object> keys = properties.keySet();
			if ( !keys.isEmpty() ) {
				sb.append("%% ");
				for (Object key: keys) {
					Object value = properties.get(key);
					if (value !=null) {
						sb.append(key.toString() + " = " + value.toString() + ";");
					}
				}
				sb.append(newLine);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Each comment becomes its own line prefixed with "% "; a null list gives "".
	 */
	protected String getString(List<IComment> comments) {
		StringBuilder sb = new StringBuilder();
		if (comments !=null) {
			for (IComment comment: comments) {
				sb.append("% ");
				sb.append(comment.getCommentString());
				sb.append(newLine);
			}
		}
		return sb.toString();
	}

	// the generated rule text looks like this:
	// % comments
	// %% key = value;key = value;
	// head :- body.
	protected <HF extends IFormula, BF extends IFormula> String getSpecialisedString(IHeadBodyRule<HF, BF> rule) throws IllegalProgramElementException {
		// Comments and properties come before the head. With head a and body "b, c" the result is
		// "a :- b, c.", and an empty head disjunction renders as "", so a rule without head comes
		// out as " :- b.".
		HF head = rule.getHead();
		BF body = rule.getBody();
		StringBuilder sb = new StringBuilder();
		sb.append(getString(rule.getComments()));
		sb.append(getString(rule.getProperties()));
		sb.append(getString(head));
		sb.append(blank);
		sb.append(ruleImplication);
		sb.append(blank);
		sb.append(getString(body));
		sb.append(ruleSeparator);
		return sb.toString();
	}
	
	/**
	 * Used for formula types with no branch of their own in getStringDispatch; the text is
	 * whatever the element's toString returns.
	 */
	protected String getSpecialisedString(IFormula formula) {
		return formula.toString();
	}
	
	protected <F extends IFormula> String getSpecialisedString(IDisjunction<F> disjunction) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		int size = disjunction.size();
		// The size check guards the first it.next(); members are joined by " v ", so a and b give
		// "a v b".
		if (size==0) { return ""; }
		else {
			Iterator<F> it = disjunction.iterator();
			sb.append(getString(it.next()));
			while(it.hasNext()) {
				sb.append(disjunctionSymbol);
				sb.append(getString(it.next()));
			}
		}
		return sb.toString();
	}
	
	protected <F extends IFormula> String getSpecialisedString(IConjunction<F> conjunction) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		int size = conjunction.size();
		// Same shape as the disjunction: empty gives "", and members are joined by ", ", so a and
		// b give "a, b".
		if (size==0) { return ""; }
		else {
			Iterator<F> it = conjunction.iterator();
			sb.append(getString(it.next()));
			while(it.hasNext()) {
				sb.append(conjunctionSymbol);
				sb.append(getString(it.next()));
			}
		}
		return sb.toString();
	}
	
	protected String getSpecialisedString(ILiteral literal) {
		return literal.toString();
	}
	
	/**
	 * Renders the predicate and both bounds, so predicate p with start 1 and end 5 gives "p(1 ..
	 * 5)".
	 */
	protected <P extends IPredicateSymbol, T extends IIntegerNumericConstantSymbol> String getSpecialisedString(IIntegerRangeAtom<P,T> integerRangeAtom) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		P pred = integerRangeAtom.getPredicateSymbol(); 
		sb.append(getString(pred));
		sb.append(lBracket);
		sb.append(getString(integerRangeAtom.getRangeStart()));
		sb.append(blank);
		sb.append(rangeSeparator);
		sb.append(blank);
		sb.append(getString(integerRangeAtom.getRangeEnd()));
		sb.append(rBracket);
		return sb.toString();
	}
	
	protected <T extends ITerm> String getSpecialisedString(IComparisonLiteral<T> literal) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		// The default-negation prefix is written before the classical-negation prefix, so a
		// literal with both reads "not -".
		if (literal instanceof INafLiteral && ((INafLiteral)literal).isNafNegated()) {
			sb.append(nafSymbol);
		}
		if (literal instanceof INegLiteral && ((INegLiteral)literal).isNegNegated()) {
			sb.append(negSymbol);
		}
		Pair<T, T> terms = literal.getTerms();
		sb.append(getString(terms.getComponent1()));
		sb.append(blank);
		// The operator type is appended as returned, so it must already be the concrete symbol; X
		// and Y with "!=" give "X != Y".
		sb.append(literal.getOperatorType());
		sb.append(blank);
		sb.append(getString(terms.getComponent2()));
		return sb.toString();
	}
	
	protected <T extends ITerm> String getSpecialisedString(IArithmeticLiteral<T> literal) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		if (literal instanceof INafLiteral && ((INafLiteral)literal).isNafNegated()) {
			sb.append(nafSymbol);
		}
		String type = literal.getOperatorType();
		List<T> terms = literal.getTerms();
		// Only sum and product are rendered, with the third term as the result: terms [A, B, C]
		// with "+" give "C = A + B". The list needs at least three entries, and any other operator
		// throws.
		if (type.equals("+") || type.equals("*")) {
		sb.append(getString(terms.get(2)));
		sb.append(blank);
		sb.append(equal);
		sb.append(blank);
		sb.append(getString(terms.get(0)));
		sb.append(blank);
		sb.append(type);
		sb.append(blank);
		sb.append(getString(terms.get(1)));
		} else {
			throw new IllegalProgramElementException(literal,"Program element " + literal.toString() +
					" is not supported by this " + getClass().getSimpleName() + ": Operator " + type + " not supported!");
		}
		return sb.toString();
	}
	
	protected <P extends IPredicateSymbol, T extends ITerm> String getSpecialisedString(IPredicateSymbolLiteral<P,T> literal) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		if (literal instanceof INafLiteral && ((INafLiteral)literal).isNafNegated()) {
			sb.append(nafSymbol);
		}
		if (literal instanceof INegLiteral && ((INegLiteral)literal).isNegNegated()) {
			sb.append(negSymbol);
		}
		sb.append(getString(literal.getPredicateSymbol()));
		List<T> terms = literal.getTerms();
		// Null or empty terms give the bare predicate, such as p; otherwise the terms are
		// bracketed and comma-separated, such as p(X, a).
		if ( ((terms != null) && (terms.size() > 0)) ) {
			sb.append(lBracket);
			Iterator<T> iterator = terms.iterator();
			sb.append(getString(iterator.next()));
			while (iterator.hasNext()) {
				sb.append(termSeperator);
				sb.append(getString(iterator.next()));
			}
			sb.append(rBracket);
		}
		return sb.toString();
	}
	
	/**
	 * Every symbol kind renders as its identifier; the three typed overloads below delegate here
	 * so a subclass can override one kind alone.
	 */
	protected String getSpecialisedString(ISymbol symbol) {
		return symbol.getIdentifier();
	}
	
	protected String getSpecialisedString(IVariableSymbol symbol) {
		return getSpecialisedString((ISymbol)symbol);
	}
	
	protected String getSpecialisedString(IConstantSymbol symbol) {
		return getSpecialisedString((ISymbol)symbol);
	}
	
	protected String getSpecialisedString(IPredicateSymbol symbol) {
		return getSpecialisedString((ISymbol)symbol);
	}

}
