/*
 * Renders logic-program elements as LaTeX math markup by overriding the per-type string builders
 * of its parent. Composite elements build their text by calling getString on their parts
 * (statements, rules, head and body, literals, terms and symbols), so the symbol overrides at the
 * end decide how every identifier looks. All rules of a program go into one align environment.
 * Conjunctions break onto a new aligned line after every bodyPredsPerLine items, and comments are
 * dropped.
 */
package org.lorvizo.dom.auxiliary;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.lorvizo.auxiliary.Pair;
import org.lorvizo.dom.core.IComment;
import org.lorvizo.dom.core.IComparisonLiteral;
import org.lorvizo.dom.core.IConjunction;
import org.lorvizo.dom.core.IConstantSymbol;
import org.lorvizo.dom.core.IDisjunction;
import org.lorvizo.dom.core.IFormula;
import org.lorvizo.dom.core.IHeadBodyRule;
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

public class AbstractProgramElementLatexStringProvider extends AbstractProgramElementStringProvider {
	
	/**
	 * Number of conjuncts placed on one output line before the conjunction renderer inserts an
	 * aligned line break; it is fixed at 4 and has no setter.
	 */
	private int bodyPredsPerLine = 4;
	
	@Override
	protected <R extends IRule, S extends IStatement> String getSpecialisedString(
			IProgram<R, S> program) throws IllegalProgramElementException {
		Collection<R> rules = program.getRules();
		Collection<S> statements = program.getStatements();
		
		StringBuilder sb = new StringBuilder();
		// Statements come before the align block as plain lines, one per statement.
		for (IStatement statement : statements) {
			sb.append(getString(statement));
			sb.append(newLine);
		}
		
		sb.append(newLine);
		sb.append("\\begin{align}");
		sb.append(newLine);
		// \notag leaves the empty first line unnumbered, then \\ and & start the aligned line that
		// holds the opening brace and the first rule.
		sb.append("\\notag\\\\&\\{");
		
		boolean first = true;
		// Each rule after the first is preceded by a comma and a new aligned line whose hphantom
		// indent matches the width of the opening brace, so the rules line up under each other.
		// With no rules the block holds just \{\}.
		for (IRule rule : rules) {
			if (!first) {
				sb.append(", \\\\&\\hphantom{\\{}");
				sb.append(newLine);
			} else {
				first = false;
			}
			
			sb.append(getString(rule));
		}
		
		sb.append("\\}");
		sb.append(newLine);
		sb.append("\\end{align}");
		sb.append(newLine);

		return sb.toString();
	}

	@Override
	protected <P extends IPredicateSymbol, T extends ITerm> String getSpecialisedString(
			IPredicateSymbolLiteral<P, T> literal)
			throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		// The naf prefix is written before the classical negation sign, so a literal that is both
		// comes out as \naf\ \neg p.
		if ((literal instanceof INafLiteral) && ((INafLiteral)literal).isNafNegated()) {
			sb.append("\\naf\\ ");
		}
		if ((literal instanceof INegLiteral) && ((INegLiteral)literal).isNegNegated()) {
			sb.append("\\neg ");
		}
		sb.append(getString(literal.getPredicateSymbol()));
		
		List<T> terms = literal.getTerms();
		// A null or empty term list gives the bare predicate with no parentheses, e.g. p rather
		// than p().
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

	@Override
	protected <HF extends IFormula, BF extends IFormula> String getSpecialisedString(
			IHeadBodyRule<HF, BF> rule) throws IllegalProgramElementException {
		HF head = rule.getHead();
		BF body = rule.getBody();
		
		StringBuilder sb = new StringBuilder();
		sb.append(getString(head));
		sb.append(" ");
		sb.append("\\leftarrow");
		sb.append(" ");
		sb.append(getString(body));
		
		// A label is written only when the rule has a name property. Its key joins the parent's
		// name and the rule name with no separator, e.g. parent P and rule r1 give
		// \label{rule:Pr1}.
		Object nameValue = rule.getPropertyValue("name");
		String ruleName = nameValue == null ? null : nameValue.toString();
		if (ruleName != null) {
			sb.append(" \\label{rule:");
			IProgramElement parent = rule.getParent();
			if (parent != null) {
				Object parentName = parent.getPropertyValue("name");
				if (parentName != null) {
					sb.append(parentName.toString());
				}
			}
			sb.append(ruleName);
			sb.append("}");
		}
		
		return sb.toString();
	}

	@Override
	protected <F extends IFormula> String getSpecialisedString(
			IDisjunction<F> disjunction) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		
		int size = disjunction.size();
		// An empty disjunction renders as the empty string, so a rule with an empty head prints as
		// " \leftarrow body".
		if (size == 0) { 
			return "";
		}

		Iterator<F> it = disjunction.iterator();
		sb.append(getString(it.next()));
		
		while (it.hasNext()) {
			sb.append("\\vee ");
			sb.append(getString(it.next()));
		}
		
		return sb.toString();
	}

	@Override
	protected <F extends IFormula> String getSpecialisedString(
			IConjunction<F> conjunction) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		
		int size = conjunction.size();
		if (size == 0) { 
			return "";
		}

		Iterator<F> it = conjunction.iterator();
		sb.append(getString(it.next()));
		
		// i counts the items on the current line. With bodyPredsPerLine 4 and items a to e, the
		// items a to d take i to 4. Before e the comma is written, i is reset and the break markup
		// is added, so e starts a new line indented past the brace plus 100pt.
		int i = 1;
		while (it.hasNext()) {
			sb.append(", ");
			if (i == bodyPredsPerLine) {
				i = 0;
				sb.append("\\notag\\\\&\\hphantom{\\{}\\hspace{100pt}");
			}
			sb.append(getString(it.next()));
			i++;
		}
		
		return sb.toString();
	}

	/**
	 * Every comment list renders as the empty string, so comments never appear in the LaTeX
	 * output.
	 */
	@Override
	protected String getString(
			List<IComment> comments) {
		return "";
	}

	@Override
	protected String getSpecialisedString(ISymbol symbol) {
		String symString = super.getSpecialisedString(symbol);
		
		//escape underscores and hashes
		symString = symString.replaceAll("\\_", "\\\\_");
		symString = symString.replaceAll("#", "\\\\#");
	
		// A name made of non-digits followed by digits gets its digits as a subscript. For "x12",
		// splitting on digits gives "x", splitting on non-digits gives "" and "12", and the result
		// is x_{12}. Names with digits elsewhere, such as "a1b", are left as they are.
		if (symString.matches("(\\D)+(\\d)+")) {
			String firstPart = symString.split("(\\d)+")[0];
			String secondPart = symString.split("(\\D)+")[1];
			
			symString = firstPart + "_{" + secondPart + "}";
		}
		return symString;
	}

	@Override
	protected String getSpecialisedString(IVariableSymbol symbol) {
		String symString = getSpecialisedString((ISymbol) symbol);
		
		// Length is measured after escaping and subscripting, so a single letter X stays plain
		// while "X1", already turned into X_{1}, is wrapped in \mathit.
		if (symString.length() > 1) {
			symString = "\\mathit{" + symString + "}";
		}
		
		return symString;
	}

	@Override
	protected String getSpecialisedString(IPredicateSymbol symbol) {
		String symString = getSpecialisedString((ISymbol) symbol);
		
		
		if (symString.length() > 1) {
			symString = "\\mathit{" + symString + "}";
		}
		
		return symString;
	}

	@Override
	protected String getSpecialisedString(IConstantSymbol symbol) {
		String symString = getSpecialisedString((ISymbol) symbol);
		
		// Constants are always set upright with \mathrm, whatever their length.
		symString = "\\mathrm{" + symString + "}";
		
		return symString;
	}

	@Override
	protected <T extends ITerm> String getSpecialisedString(
			IComparisonLiteral<T> literal) throws IllegalProgramElementException {
		StringBuilder sb = new StringBuilder();
		if ((literal instanceof INafLiteral) && ((INafLiteral)literal).isNafNegated()) {
			sb.append("\\naf\\ ");
		}
		if ((literal instanceof INegLiteral) && ((INegLiteral)literal).isNegNegated()) {
			sb.append("\\neg ");
		}
		Pair<T, T> terms = literal.getTerms();
				
		sb.append(getString(terms.getComponent1()));
		sb.append(" ");
		
		String optype = literal.getOperatorType();
		// An operator not listed here is passed through unchanged.
		if (optype.equals("=")) {
			optype = "=";
		} else if (optype.equals("<")) {
			optype = "<";
		} else if (optype.equals("<=")) {
			optype = "\\leq";
		} else if (optype.equals(">")) {
			optype = ">";
		} else if (optype.equals(">=")) {
			optype = "\\geq";
		} else if (optype.equals("!=")) {
			optype = "\\neq";
		}
		
		sb.append(optype);
		sb.append(" ");
		sb.append(getString(terms.getComponent2()));
		
		return sb.toString();
		
	}

}
