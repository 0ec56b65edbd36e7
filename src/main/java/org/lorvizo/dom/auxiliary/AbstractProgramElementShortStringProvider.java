/*
 * Builds short, length-capped plain-text renderings of logic-program elements in a rule syntax:
 * ":-" for rules, "not" and "-" for negations, and " v " for disjunction. getString is the entry
 * point. It checks the optional per-object cache, calls getStringDispatch to pick the
 * getSpecialisedString overload by runtime type, and cuts the result with shortenToMax. Composite
 * renderers call getString on their parts, so each part is cached and shortened on its own before
 * being joined, and the joined text is then shortened again. In caching mode the provider listens
 * to each rendered element and drops its entry when that element changes.
 */
package org.lorvizo.dom.auxiliary;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

import org.lorvizo.auxiliary.Pair;
import org.lorvizo.dom.core.IArithmeticLiteral;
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

/**
 * Abstract shortened string representation generator for program elements.
 * 
 * @see {@link IProgramElement}
 */
public abstract class AbstractProgramElementShortStringProvider 
implements IProgramElementStringProvider, 
		IProgramElementChangedListener {
	
	/**
	 * These maps record which elements hold a valid cached string and what that string is, keyed
	 * by the element objects themselves. They stay null when caching is off.
	 */
	private IdentityHashMap<IProgramElement, Boolean> programElementChangedRegistry;
	private IdentityHashMap<IProgramElement, String> programElementCache;

	/**
	 * Set once at construction. It decides whether the two maps exist at all, so it must be tested
	 * before either map is touched.
	 */
	private boolean useCaching;
	
	public boolean usesCaching() {
	    return this.useCaching;
	}
	
	/**
	 * max string length for the representation string
	 */
	private int maxLength = 5;
	
	/**
	 * Caching is on unless the two-argument constructor turns it off.
	 */
	public AbstractProgramElementShortStringProvider(int maxLength) {
		this(maxLength, true);
	}
	
	public AbstractProgramElementShortStringProvider(int maxLength, boolean useCaching) {
		super();
		this.maxLength = maxLength;
		this.useCaching = useCaching;
		// The maps are created only in caching mode. The starting capacity of 100 is a sizing
		// hint, not a limit.
		if (useCaching) {
			this.programElementChangedRegistry = new IdentityHashMap<IProgramElement, Boolean>(100);
			this.programElementCache = new IdentityHashMap<IProgramElement, String>(100);
		}
	}
	
	@Override
	public String getString(IProgramElement programElement) throws IllegalProgramElementException {
		if (this.useCaching) {
			// A missing entry gives null, which fails the comparison with Boolean.TRUE and counts
			// as not cached.
			Boolean isCached = this.programElementChangedRegistry.get(programElement);
			if (isCached == Boolean.TRUE) {
				return this.programElementCache.get(programElement);
			}
			
			// The provider subscribes before rendering, so a later change to this element evicts
			// the entry stored below.
			programElement.addProgramElementChangedListener(this);
			
			// Nested getString calls made during rendering cache and shorten each part separately.
			// With maxLength 5, the literal colour(red) renders its predicate as "co..." and its
			// term as "red", and the joined "co...(red)" is then cut again to "co...".
			String result = this.shortenToMax(getStringDispatch(programElement));
			
			this.programElementCache.put(programElement, result);
			this.programElementChangedRegistry.put(programElement, Boolean.TRUE);
			
			return result;
		} 

		return this.shortenToMax(getStringDispatch(programElement));
	}
	
	protected String getStringDispatch(IProgramElement programElement) 
	throws IllegalProgramElementException {
		
		// Order matters because each cast picks an overload at compile time. Specific symbol kinds
		// are tested before ISymbol. Comparison, arithmetic and range elements are tested before
		// IPredicateSymbolLiteral. IHeadBodyRule, conjunctions and disjunctions are tested before
		// the IFormula fallback.
		if (programElement instanceof IVariableSymbol) {
			return getSpecialisedString((IVariableSymbol)programElement);
		}
		if (programElement instanceof IConstantSymbol) {
			return getSpecialisedString((IConstantSymbol)programElement);
		}
		if (programElement instanceof IPredicateSymbol) {
			return getSpecialisedString((IPredicateSymbol)programElement);
		}
		if (programElement instanceof ISymbol) {
			return getSpecialisedString((ISymbol)programElement);
		}
		
		if (programElement instanceof IComparisonLiteral) {
			return getSpecialisedString((IComparisonLiteral)programElement);
		}
		if (programElement instanceof IArithmeticLiteral) {
			return getSpecialisedString((IArithmeticLiteral)programElement);
		}
		if (programElement instanceof IIntegerRangeAtom) {
			return getSpecialisedString((IIntegerRangeAtom)programElement);
		}
		if (programElement instanceof IPredicateSymbolLiteral) {
			return getSpecialisedString((IPredicateSymbolLiteral)programElement);
		}
		
		if (programElement instanceof IConjunction) {
			return getSpecialisedString((IConjunction)programElement);
		}
		if (programElement instanceof IDisjunction) {
			return getSpecialisedString((IDisjunction)programElement);
		}
		
		if (programElement instanceof IHeadBodyRule) {
			return getSpecialisedString((IHeadBodyRule)programElement);
		}
		if (programElement instanceof IFormula) {
			return getSpecialisedString((IFormula)programElement);
		}
		if (programElement instanceof IProgram) {
			return getSpecialisedString((IProgram)programElement);
		}	

		// Elements that match none of the tested types end here instead of being printed with
		// toString.
		throw new IllegalProgramElementException(programElement, 
				"Program element " + programElement.toString() 
				+ " is not supported by this " + this.getClass().getSimpleName());		
	}

	@Override
	public void handleProgramElementChanged(IProgramElement programElement,
			IProgramElementChangedEvent info) {

		// Removing both entries makes the next getString call render the element again. This class
		// registers itself as a listener only in caching mode, when the maps exist.
		this.programElementChangedRegistry.remove(programElement);
		this.programElementCache.remove(programElement);
	}
	
	protected <R extends IRule, S extends IStatement> String getSpecialisedString(
			IProgram<R, S> program) throws IllegalProgramElementException {
		Collection<R> rules = program.getRules();
		Collection<S> statements = program.getStatements();
		
		StringBuilder sb = new StringBuilder();
		// Output is the statements, then an empty line, then the rules, each on its own line.
		// Every piece has gone through getString and is already capped at maxLength.
		for (IStatement statement : statements) {
			sb.append(getString(statement));
			sb.append(AbstractProgramElementStringProvider.newLine);
		}
		
		sb.append(AbstractProgramElementStringProvider.newLine);
		
		for (IRule rule : rules) {
			sb.append(getString(rule));
			sb.append(AbstractProgramElementStringProvider.newLine);
		}

		return sb.toString();
	}

	protected <HF extends IFormula, BF extends IFormula> String getSpecialisedString(
			IHeadBodyRule<HF, BF> rule) throws IllegalProgramElementException {

		HF head = rule.getHead();
		BF body = rule.getBody();		
		
		StringBuilder sb = new StringBuilder();

		// The name comes from the properties map. Output is "name: head :- body.", or the same
		// without the prefix when no name is set.
		Object nameValue = rule.getProperties().get("name");
		String name = nameValue == null ? null : nameValue.toString();
		
		if (name != null) {
			sb.append(name + ": ");
		}
		
		sb.append(getString(head));
		sb.append(" ");
		sb.append(":-");
		sb.append(" ");
		sb.append(getString(body));
		sb.append(".");
		
		return sb.toString();
	}
	
	protected String getSpecialisedString(IFormula formula) {
		return formula.toString();
	}
	
	protected <F extends IFormula> String getSpecialisedString(
			IDisjunction<F> disjunction) throws IllegalProgramElementException {
		
		StringBuilder sb = new StringBuilder();
				
		int size = disjunction.size();
		// An empty disjunction renders as the empty string, so a rule with an empty head prints as
		// " :- body.".
		if (size == 0) { 
			return "";
		}

		Iterator<F> it = disjunction.iterator();
		sb.append(getString(it.next()));
		
		while (it.hasNext()) {
			sb.append(" v ");
			sb.append(getString(it.next()));
		}
		
		return sb.toString();
	}

	protected <F extends IFormula> String getSpecialisedString(
			IConjunction<F> conjunction) throws IllegalProgramElementException {
		
		StringBuilder sb = new StringBuilder();
				
		int size = conjunction.size();
		if (size == 0) { 
			return "";
		}

		Iterator<F> it = conjunction.iterator();
		sb.append(getString(it.next()));
		
		while (it.hasNext()) {
			sb.append(", ");
			sb.append(getString(it.next()));
		}
		
		return sb.toString();
	}
	
	protected String getSpecialisedString(ILiteral literal) {
		return literal.toString();
	}
	
	protected <T extends ITerm> String getSpecialisedString(
			IComparisonLiteral<T> literal) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		
		if ((literal instanceof INafLiteral) && ((INafLiteral)literal).isNafNegated()) {
			sb.append("not ");
		}
		if ((literal instanceof INegLiteral) && ((INegLiteral)literal).isNegNegated()) {
			sb.append("-");
		}
		Pair<T, T> terms = literal.getTerms();
				
		sb.append(getString(terms.getComponent1()));
		sb.append(" ");
		sb.append(literal.getOperatorType());
		sb.append(" ");
		sb.append(getString(terms.getComponent2()));
		
		return sb.toString();
		
	}
	
	protected <T extends ITerm> String getSpecialisedString(
			IArithmeticLiteral<T> literal) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		// Only default negation can prefix an arithmetic literal here.
		if ((literal instanceof INafLiteral) && ((INafLiteral)literal).isNafNegated()) {
			sb.append("not ");
		}
		String type = literal.getOperatorType();
		List<T> terms = literal.getTerms();
		
		// Only + and * are accepted. Any other operator raises IllegalProgramElementException with
		// the operator in the message.
		if (!(type.equals("+") || type.equals("*"))) {
			throw new IllegalProgramElementException(literal, "Program element " + literal.toString() 
					+ " is not supported by this " + this.getClass().getSimpleName()
					+ ": Operator " + type + " not supported!");
		}
		
		// The terms list holds two operands and then the result. For terms [X, Y, Z] and "+", this
		// prints "Z = X + Y". At least three terms are needed, otherwise get(2) throws
		// IndexOutOfBoundsException.
		sb.append(getString(terms.get(2)));
		sb.append(" ");
		sb.append("=");
		sb.append(" ");
		sb.append(getString(terms.get(0)));
		sb.append(" ");
		sb.append(type);
		sb.append(" ");
		sb.append(getString(terms.get(1)));

		return sb.toString();
	}
	
	protected <P extends IPredicateSymbol, T extends ITerm> String getSpecialisedString(
			IPredicateSymbolLiteral<P, T> literal) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		if ((literal instanceof INafLiteral) && ((INafLiteral)literal).isNafNegated()) {
			sb.append("not ");
		}
		if ((literal instanceof INegLiteral) && ((INegLiteral)literal).isNegNegated()) {
			sb.append("-");
		}
		sb.append(getString(literal.getPredicateSymbol()));
		
		List<T> terms = literal.getTerms();
		// A null or empty term list gives the bare predicate, e.g. p rather than p().
		if (terms != null && terms.size() > 0) {
			sb.append("(");
			
			Iterator<T> iterator = terms.iterator();
			sb.append(getString(iterator.next()));
			
			while (iterator.hasNext()) {
				sb.append(", ");
				sb.append(getString(iterator.next()));
			}
			
			sb.append(")");
		}
		
		return sb.toString();
	}
	
	protected <P extends IPredicateSymbol, T extends IIntegerNumericConstantSymbol> String getSpecialisedString(
			IIntegerRangeAtom<P, T> integerRangeAtom) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		
		// Prints as p(1 .. 5), with the start and end each rendered through getString.
		P pred = integerRangeAtom.getPredicateSymbol();
		sb.append(getString(pred));
		sb.append("(");
		sb.append(getString(integerRangeAtom.getRangeStart()));
		sb.append(" ");
		sb.append("..");
		sb.append(" ");
		sb.append(getString(integerRangeAtom.getRangeEnd()));
		sb.append(")");
		return sb.toString();
	}
	
	/**
	 * By default every symbol kind ends here and prints its identifier unchanged. The
	 * kind-specific overloads below are separate hooks a subclass can override.
	 */
	protected String getSpecialisedString(ISymbol symbol) {
		return symbol.getIdentifier();
	}
	protected String getSpecialisedString(IVariableSymbol symbol) {
		return getSpecialisedString((ISymbol) symbol);
	}
	protected String getSpecialisedString(IConstantSymbol symbol) {
		return getSpecialisedString((ISymbol) symbol);
	}
	protected String getSpecialisedString(IPredicateSymbol symbol) {
		return getSpecialisedString((ISymbol) symbol);
	}

	
	/**
	 * Shortens a given String to the maximum length of this string provider.
	 * 
	 * @param string String to shorten
	 * @return a substring of length <code>maxLength</code> (padded with "..." if necessary)
	 */
	protected String shortenToMax(String string) {
		int length = string.length();
		if (length <= this.maxLength) {
			return string;
		}
		
		// A cap of zero turns any text that is too long into the empty string.
		if (this.maxLength == 0) {
			return "";
		}
		
		// For caps of 1 and 2 the fallback below turns "abcdef" into "a" and "a.", cutting "..."
		// down to whatever still fits.
		String dots = "...";
		if (this.maxLength >= 3) {
			// With maxLength 5, "abcdefgh" keeps 2 characters and becomes "ab...", exactly 5 long.
			return string.substring(0, this.maxLength-3) + dots;
		}
		
		// too short for the full "...": first character plus as many dots as fit
		return string.substring(0, 1) + dots.substring(0, this.maxLength - 1);
	}
}
