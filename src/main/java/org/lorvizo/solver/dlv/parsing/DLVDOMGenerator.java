/*
 * Converts the tree that the ANTLR-based DLV parser produces into DLV DOM objects: whole programs
 * with rules, facts, constraints and #maxint statements, plus query formulas and interpretations.
 * Most generate methods take one node and first turn a parser error node into an error with no
 * element. They then switch on the token type of each child and recurse into lower-level
 * generators, down to terms and symbols. Each returns a Pair of the built element, or null, with
 * the errors gathered from the node and its descendants. Comment children become IComment objects,
 * and PROPERTIES children are applied to the finished element through processMetaCommands. Rules,
 * facts, constraints, their literals and interpretation literals that have no "name" property then
 * get generated names. The class holds no fields, so generator calls share nothing but their
 * arguments and return values.
 */
package org.lorvizo.solver.dlv.parsing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.antlr.runtime.FailedPredicateException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.lorvizo.auxiliary.Pair;
import org.lorvizo.code.AbstractDOMGenerator;
import org.lorvizo.code.ISourceInformation;
import org.lorvizo.code.ISourceRegion;
import org.lorvizo.code.SourceInformation;
import org.lorvizo.code.SourceRegion;
import org.lorvizo.code.ast.IASTNode;
import org.lorvizo.code.ast.IllegalAbstractSyntaxTreeException;
import org.lorvizo.dom.core.Comment;
import org.lorvizo.dom.core.Conjunction;
import org.lorvizo.dom.core.Disjunction;
import org.lorvizo.dom.core.ExistentialQuantification;
import org.lorvizo.dom.core.IComment;
import org.lorvizo.dom.core.IFormula;
import org.lorvizo.dom.core.IProgramElement;
import org.lorvizo.dom.core.NegationAsFailure;
import org.lorvizo.dom.core.UniversalQuantification;
import org.lorvizo.dom.problems.IError;
import org.lorvizo.dom.problems.MissingPropertyError;
import org.lorvizo.dom.problems.UnexpectedEndOfFileError;
import org.lorvizo.dom.problems.UnexpectedNumberOfArgumentsError;
import org.lorvizo.dom.problems.UnexpectedTypeOfProgramElementError;
import org.lorvizo.solver.dlv.dom.DLVAnonymousVariable;
import org.lorvizo.solver.dlv.dom.DLVArithmeticLiteral;
import org.lorvizo.solver.dlv.dom.DLVBody;
import org.lorvizo.solver.dlv.dom.DLVBuiltInLiteral;
import org.lorvizo.solver.dlv.dom.DLVComparisonLiteral;
import org.lorvizo.solver.dlv.dom.DLVConstantSymbol;
import org.lorvizo.solver.dlv.dom.DLVConstraint;
import org.lorvizo.solver.dlv.dom.DLVFact;
import org.lorvizo.solver.dlv.dom.DLVHead;
import org.lorvizo.solver.dlv.dom.DLVHeadLiteral;
import org.lorvizo.solver.dlv.dom.DLVIntegerRangeAtom;
import org.lorvizo.solver.dlv.dom.DLVMaxIntConstantSymbol;
import org.lorvizo.solver.dlv.dom.DLVMaxIntDeclaration;
import org.lorvizo.solver.dlv.dom.DLVNumericConstantSymbol;
import org.lorvizo.solver.dlv.dom.DLVPredicateSymbol;
import org.lorvizo.solver.dlv.dom.DLVProgram;
import org.lorvizo.solver.dlv.dom.DLVStandardLiteral;
import org.lorvizo.solver.dlv.dom.DLVStandardRule;
import org.lorvizo.solver.dlv.dom.DLVVariableSymbol;
import org.lorvizo.solver.dlv.dom.IDLVBodyLiteral;
import org.lorvizo.solver.dlv.dom.IDLVBuiltInLiteral;
import org.lorvizo.solver.dlv.dom.IDLVHeadLiteral;
import org.lorvizo.solver.dlv.dom.IDLVNumericConstantSymbol;
import org.lorvizo.solver.dlv.dom.IDLVProgramElement;
import org.lorvizo.solver.dlv.dom.IDLVRule;
import org.lorvizo.solver.dlv.dom.IDLVStatement;
import org.lorvizo.solver.dlv.dom.IDLVTerm;
import org.lorvizo.solver.dlv.dom.problems.DLVUnsupportedASTNode;
import org.lorvizo.solver.dlv.semantics.interpretation.DLVInterpretation;

/**
 * Extends AbstractDOMGenerator and overrides its generateProgramElementDispatch; the public
 * generateDLVProgram, generateQuery and generateDLVInterpretation methods can also be called
 * directly with a CustomANTLRASTNode.
 */
public class DLVDOMGenerator extends AbstractDOMGenerator {

  /**
   * Only an INTERPRETATION root is handled; any other type returns null instead of a Pair.
   * Children of other types are skipped without an error.
   */
  public Pair<DLVInterpretation, List<IError>> generateDLVInterpretation(CustomANTLRASTNode node) {
	ArrayList<IError> errors = new ArrayList<IError>(1);
    // An error node has nothing to build from, so the result carries a null element and only the
    // error produced from the exception the node trapped; the same opening check recurs in most
    // generators below.
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVInterpretation, List<IError>>(null, errors);
    }
    Token token = node.getToken();
    switch (token.getType()) {
      

      // Each literal comes from generateDLVAtom, so interpretation literals are DLVHeadLiteral
      // objects carrying a neg flag, a predicate and terms, with source regions from their own
      // nodes.
      case DLVParser.INTERPRETATION: {
        List<CustomANTLRASTNode> children = node.getChildNodes();
        ArrayList<IDLVHeadLiteral> literals = new ArrayList<IDLVHeadLiteral>(1);
        for (CustomANTLRASTNode child : children) {
          switch (child.token.getType()) {

            // A NEG child must have exactly one grandchild, which is built with neg set to
            // true; with no grandchildren or several, the child is dropped without an error.
            case DLVParser.NEG: {
              List<CustomANTLRASTNode> grandChildren = child.getChildNodes();
              if (grandChildren != null && grandChildren.size() == 1) {
                Pair<DLVHeadLiteral, List<IError>> literalAndErrors = generateDLVAtom(true,
                    grandChildren.get(0));
                errors.addAll(literalAndErrors.getComponent2());
                DLVHeadLiteral lit = literalAndErrors.getComponent1();
                if (lit != null) {
                  literals.add(lit);
                }
              }
              break;
            }

            // A bare ATOM child is built with neg false; any errors from the atom are kept even
            // when the literal itself comes back null and is left out.
            case DLVParser.ATOM: {
              Pair<DLVHeadLiteral, List<IError>> literalAndErrors = generateDLVAtom(false, child);
              errors.addAll(literalAndErrors.getComponent2());
              DLVHeadLiteral lit = literalAndErrors.getComponent1();
              if (lit != null) {
                literals.add(lit);
              }
              break;
            }
          }
        }
        
        /*
         * Set automatically names for unnamed literals
         */
        {
	        // Only unnamed literals consume a number, so numbering counts unnamed literals rather
	        // than positions: with three literals where the second already has name "a", the first
	        // becomes "i1" and the third "i2". Naming runs after every literal is built, so names
	        // set through the literals' own PROPERTIES nodes are kept.
	        int litnr = 1;
	        for (IDLVHeadLiteral lit : literals)
	        	if (!lit.isPropertySet("name"))
	        		lit.setPropertyValue("name", "i" + litnr++);
        }
        literals.trimToSize();

        // The returned error list holds the errors of every child, including those whose literal
        // was dropped, while the interpretation holds only the literals that were built.
        return new Pair<DLVInterpretation, List<IError>>(new DLVInterpretation(literals), errors);
      }
    }
    return null;
  }
  
  
  
  /**
   * Builds a query formula by dispatching on the node's own token type; the compound cases call
   * back into this method for their children, so formulas nest to any depth. The result is null,
   * not a Pair, when the type is unhandled or a NEG or ATOM case yields no literal.
   */
  public Pair<IFormula, List<IError>> generateQuery(CustomANTLRASTNode node) {
	ArrayList<IError> errors = new ArrayList<IError>(1);
	if (node instanceof CustomANTLRASTErrorNode) {
	  errors.add(generateError((CustomANTLRASTErrorNode) node));
	  return new Pair<IFormula, List<IError>>(null, errors);
	}
	Token token = node.getToken();
	switch (token.getType()) {

      case DLVParser.NAF:
        return generateQueryNegationAsFailure(node);
      
      // Strong negation is accepted only with exactly one child, which is built as an atom with
      // neg set to true.
      case DLVParser.NEG: {
	    List<CustomANTLRASTNode> children = node.getChildNodes();
	    if (children != null && children.size() == 1) {
	      Pair<DLVHeadLiteral, List<IError>> literalAndErrors = generateDLVAtom(true,
	          children.get(0));
	      errors.addAll(literalAndErrors.getComponent2());
	      DLVHeadLiteral lit = literalAndErrors.getComponent1();
	      if (lit != null) {
	        return new Pair<IFormula, List<IError>>(lit, errors);
	      }
	    }
	    // Reaching this break means no literal was built, so control falls to the null return
	    // below and the errors gathered so far are not returned.
	    break;
	  }

	  // Atom literals double as formulas: the DLVHeadLiteral built here is returned directly as
	  // the IFormula with neg false.
	  case DLVParser.ATOM: {
	    Pair<DLVHeadLiteral, List<IError>> literalAndErrors = generateDLVAtom(false, node);
	    errors.addAll(literalAndErrors.getComponent2());
	    DLVHeadLiteral lit = literalAndErrors.getComponent1();
	    if (lit != null) {
	      return new Pair<IFormula, List<IError>>(lit, errors);
	    }
	    break;
	  }
	            
      case DLVParser.CONJUNCTION:{
    	return generateQueryConjunction(node);
      }
      
      case DLVParser.DISJUNCTION:{
    	return generateQueryDisjunction(node);
      }
      
      case DLVParser.EXISTS:
    	return generateQueryExistentialQuantification(node);
      
      case DLVParser.FORALL:
        return generateQueryUniversalQuantification(node);

	}
    return null; 
  }
  
  
  /**
   * Each child is turned into a formula through generateQuery, and their errors are merged into
   * one list.
   */
  protected Pair<IFormula, List<IError>> generateQueryDisjunction(CustomANTLRASTNode node) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<IFormula, List<IError>>(null, errors);
    }

    List<CustomANTLRASTNode> children = node.getChildNodes();
    ArrayList<IFormula> disjuncts = new ArrayList<IFormula>(children.size());
    // Sub-formulas are added as returned, so a null component from a child becomes a null entry in
    // the disjunct list.
    for (CustomANTLRASTNode child : children) {
      Pair<IFormula, List<IError>> subQuery = generateQuery(child);
      disjuncts.add(subQuery.getComponent1());
      errors.addAll(subQuery.getComponent2());
	}

    // A disjunction with a single child is unwrapped: a DISJUNCTION node over one ATOM returns
    // that atom's literal, not a one-element Disjunction. With no children at all, an empty
    // Disjunction is built.
    if(disjuncts.size()==1)
    	return new Pair<IFormula, List<IError>>(disjuncts.get(0), errors);
    
    disjuncts.trimToSize();
    Disjunction<IFormula, Disjunction<?,?>> disjunction =
      new Disjunction<IFormula, Disjunction<?,?>>(disjuncts);
    return new Pair<IFormula, List<IError>>(disjunction, errors);
  }
  
  /**
   * Mirrors generateQueryDisjunction: children go through generateQuery, a single conjunct is
   * returned unwrapped, and zero or two or more produce a Conjunction.
   */
  protected Pair<IFormula, List<IError>> generateQueryConjunction(CustomANTLRASTNode node) {
	    ArrayList<IError> errors = new ArrayList<IError>(1);
	    if (node instanceof CustomANTLRASTErrorNode) {
	      errors.add(generateError((CustomANTLRASTErrorNode) node));
	      return new Pair<IFormula, List<IError>>(null, errors);
	    }

	    List<CustomANTLRASTNode> children = node.getChildNodes();
	    ArrayList<IFormula> conjuncts = new ArrayList<IFormula>(children.size());
	    for (CustomANTLRASTNode child : children) {
	      Pair<IFormula, List<IError>> subQuery = generateQuery(child);
	      conjuncts.add(subQuery.getComponent1());
	      errors.addAll(subQuery.getComponent2());
		}

	    // One child means the CONJUNCTION node adds nothing, so its only sub-formula is returned
	    // as the result.
	    if(conjuncts.size()==1)
	    	return new Pair<IFormula, List<IError>>(conjuncts.get(0), errors);
	    
	    conjuncts.trimToSize();
	    Conjunction<IFormula, Conjunction<?,?>> conjunction =
	      new Conjunction<IFormula, Conjunction<?,?>>(conjuncts);
	    return new Pair<IFormula, List<IError>>(conjunction, errors);
	  }
  /**
   * VARIABLE children become bound variables, in source order. Any other child is taken as the
   * scope; if there are several, the last one wins, and with none the scope stays null.
   */
  protected Pair<IFormula, List<IError>> generateQueryUniversalQuantification(CustomANTLRASTNode node) {
	    ArrayList<IError> errors = new ArrayList<IError>(1);
	    if (node instanceof CustomANTLRASTErrorNode) {
	      errors.add(generateError((CustomANTLRASTErrorNode) node));
	      return new Pair<IFormula, List<IError>>(null, errors);
	    }

	    List<CustomANTLRASTNode> children = node.getChildNodes();
	    IFormula scope = null;
	    ArrayList<DLVVariableSymbol> variables = new ArrayList<DLVVariableSymbol>();
	    // A VARIABLE child is read as a bound variable only at this level; a VARIABLE deeper
	    // inside the scope formula goes through generateQuery instead.
	    for (CustomANTLRASTNode child : children) {
	      switch (child.token.getType()) {
	      	case DLVParser.VARIABLE: {
	      	  Pair<DLVVariableSymbol, List<IError>> variableAndErrors =
  	        generateDLVVariableSymbol(child);
	      	  errors.addAll(variableAndErrors.getComponent2());
  	      	  DLVVariableSymbol variable = variableAndErrors.getComponent1();
  	      	  if (variable != null) {
  	      		variables.add(variable);
  	      	  }
  	      	  break;
	      	}
	        default: {
	          Pair<IFormula, List<IError>> scopeAndErrors =
	            generateQuery(child);
	          errors.addAll(scopeAndErrors.getComponent2());
	          // Replacing the scope discards the earlier scope formula, but its errors were
	          // already added above and stay in the returned list.
	          scope = scopeAndErrors.getComponent1();
	          break;
	        }
	      }
	    }
	    variables.trimToSize();

	    UniversalQuantification<IFormula, DLVVariableSymbol> quant =
	      new UniversalQuantification<IFormula, DLVVariableSymbol>(scope, variables);
	    return new Pair<IFormula, List<IError>>(quant, errors);
	  }

  
  /**
   * Built exactly like the universal quantification: VARIABLE children are the bound variables, and
   * the last other child is the scope.
   */
  protected Pair<IFormula, List<IError>> generateQueryExistentialQuantification(CustomANTLRASTNode node) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<IFormula, List<IError>>(null, errors);
    }

    List<CustomANTLRASTNode> children = node.getChildNodes();
    IFormula scope = null;
    ArrayList<DLVVariableSymbol> variables = new ArrayList<DLVVariableSymbol>();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
      	case DLVParser.VARIABLE: {
      	  Pair<DLVVariableSymbol, List<IError>> variableAndErrors =
	        generateDLVVariableSymbol(child);
      	  errors.addAll(variableAndErrors.getComponent2());
	      DLVVariableSymbol variable = variableAndErrors.getComponent1();
	      if (variable != null) {
	    	variables.add(variable);
	      }
	      break;
      	}
        default: {
          Pair<IFormula, List<IError>> scopeAndErrors =
            generateQuery(child);
          errors.addAll(scopeAndErrors.getComponent2());
          scope = scopeAndErrors.getComponent1();
          break;
        }
      }
    }
    variables.trimToSize();

    ExistentialQuantification<IFormula, DLVVariableSymbol> quant =
      new ExistentialQuantification<IFormula, DLVVariableSymbol>(scope, variables);
    return new Pair<IFormula, List<IError>>(quant, errors);
  }
  
  

  /**
   * Builds a negation as failure around one sub-formula taken from the children.
   */
  protected Pair<IFormula, List<IError>> generateQueryNegationAsFailure(CustomANTLRASTNode node) {
	    ArrayList<IError> errors = new ArrayList<IError>(1);
	    if (node instanceof CustomANTLRASTErrorNode) {
	      errors.add(generateError((CustomANTLRASTErrorNode) node));
	      return new Pair<IFormula, List<IError>>(null, errors);
	    }

	    List<CustomANTLRASTNode> children = node.getChildNodes();
	    IFormula nafNegatedFormula = null;

	    for (CustomANTLRASTNode child : children) {
	      // The switch has only a default branch, so every child, whatever its type, is built as a
	      // formula and the last one becomes the negated formula; with no children a
	      // NegationAsFailure over null is built.
	      switch (child.token.getType()) {
	        default: {
	          Pair<IFormula, List<IError>> nafFormulaAndErrors = generateQuery(child);
	          errors.addAll(nafFormulaAndErrors.getComponent2());
	          nafNegatedFormula = nafFormulaAndErrors.getComponent1();
	          break;
	        }
	      }
	    }
	    
	    NegationAsFailure<IFormula> naf =
	      new NegationAsFailure<IFormula>(nafNegatedFormula);

	    return new Pair<IFormula, List<IError>>(naf, errors);
	  }
  
	
  

  /**
   * Only PROGRAM (a whole program) and RULE (a single rule) are handled here; any other node
   * cannot be converted and throws. A rule built this way gets number 0, so without a name
   * property it is called "r0".
   */
  @Override
  protected Pair<? extends IProgramElement, List<IError>> generateProgramElementDispatch(
      IASTNode<?> node, boolean preserveSourceRegions) throws IllegalAbstractSyntaxTreeException {
    // Non-ANTLR nodes and ANTLR nodes of any other token type fall through to the exception below.
    if (node instanceof CustomANTLRASTNode) {
      CustomANTLRASTNode antlrnode = (CustomANTLRASTNode) node;
      Token token = antlrnode.getToken();
      switch (token.getType()) {
        case DLVParser.PROGRAM:
          return generateDLVProgram(antlrnode);
        case DLVParser.RULE:
          return generateDLVRule(antlrnode, 0);
      }
    }
    throw new IllegalAbstractSyntaxTreeException(node, "No program element can be generated for " + node);
  }

  /**
   * Walks the top-level children once in source order, sorting each built item into the matching
   * lists, then creates the DLVProgram and applies properties and #maxint statements to it.
   */
  public Pair<DLVProgram, List<IError>> generateDLVProgram(CustomANTLRASTNode node)
      throws IllegalAbstractSyntaxTreeException {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVProgram, List<IError>>(null, errors);
    }
    ArrayList<IDLVRule> rules = new ArrayList<IDLVRule>();
    // The rules and standardRules lists receive the same elements in the same order, standard
    // rules, facts and constraints alike; facts and constraints are additionally kept in their own
    // lists.
    ArrayList<DLVStandardRule> standardRules = new ArrayList<DLVStandardRule>();
    ArrayList<DLVFact> facts = new ArrayList<DLVFact>();
    ArrayList<DLVConstraint> constraints = new ArrayList<DLVConstraint>();
    ArrayList<IDLVStatement> statements = new ArrayList<IDLVStatement>();
    ArrayList<IComment> comments = new ArrayList<IComment>(0);

    List<CustomANTLRASTNode> children = node.getChildNodes();

    // Collects nodes whose PROPERTY children are applied to the program itself once it exists, so
    // properties are read from both PROPERTIES nodes and STATEMENT nodes at this level.
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);
    // One counter numbers rules, facts and constraints together, and it advances only when an
    // element is built. Children RULE, FACT, CONSTRAINT give default names r1, r2, r3; if the
    // first rule fails, the fact and constraint become r1 and r2.
    int ruleNr = 1;
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        // Statements do not advance the rule counter, so a #maxint line between two rules leaves
        // their default names consecutive.
        case DLVParser.STATEMENT: {
          Pair<? extends IDLVStatement, List<IError>> statementAndErrors =
              generateStatement(child);
          IDLVStatement statement = statementAndErrors.getComponent1();
          errors.addAll(statementAndErrors.getComponent2());
          if (statement != null) {
            statements.add(statement);
          }
          /* Statement nodes are also scanned for properties */
          metaNodes.add(child);
          break;
        	}
        case DLVParser.RULE:
      		{
      			// The current number is passed in and used only as a default name, so a rule that
      			// sets its own name property still consumes the number.
      			Pair<DLVStandardRule, List<IError>> ruleAndErrors = generateDLVRule(child, ruleNr);
      			DLVStandardRule rule = ruleAndErrors.getComponent1();
      			errors.addAll(ruleAndErrors.getComponent2());
      			if (rule != null) 
	        	{ 
	          		rules.add(rule); 
	          		standardRules.add(rule);
	        	  	ruleNr++;
	        	}
      			break;
        	}

        case DLVParser.FACT: {
          // Facts are numbered from the same counter as rules, and their head literals get names
          // like "r2h1" from that shared number.
          Pair<DLVFact, List<IError>> factAndErrors = generateDLVFact(child, ruleNr);
          DLVFact fact = factAndErrors.getComponent1();
          errors.addAll(factAndErrors.getComponent2());
          if (fact != null) {
            rules.add(fact);
            standardRules.add(fact);
            facts.add(fact);
            ruleNr++;
          }
          break;
        }

        case DLVParser.CONSTRAINT: {
          // Constraints share the counter too; their body literals are named from it, such as
          // "r3b1".
          Pair<DLVConstraint, List<IError>> constraintAndErrors = generateDLVConstraint(child, ruleNr);
          DLVConstraint constraint = constraintAndErrors.getComponent1();
          errors.addAll(constraintAndErrors.getComponent2());
          if (constraint != null) {
            rules.add(constraint);
            standardRules.add(constraint);
            constraints.add(constraint);
            ruleNr++;
          }
          break;
        }
        // Top-level comments are attached to the program, not to the neighbouring rule.
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }

        case DLVParser.ERROR: {
          // ERROR children are assumed to always be CustomANTLRASTErrorNode instances,
          // otherwise this cast throws ClassCastException.
          IError error = generateError((CustomANTLRASTErrorNode) child);
          errors.add(error);
          break;
        }
      }
    }


    rules.trimToSize();
    standardRules.trimToSize();
    facts.trimToSize();
    constraints.trimToSize();
    statements.trimToSize();
    comments.trimToSize();


    
    // The program's region is the PROGRAM node's region, while the editing region is a fixed
    // SourceRegion that does not depend on the parsed text.
    SourceInformation si = new SourceInformation(node.getSourceRegion());
    si.setEditingRegion(new SourceRegion(0, 0, 1, 0));
    
    DLVProgram program = new DLVProgram(rules, standardRules, facts, constraints, statements,
        comments, si);

    // Properties are applied before statements, so a #maxint statement overwrites a property with
    // key "#maxint" written here.
    processMetaCommands(metaNodes, program, errors);
    
    processStatements(statements, program);
    
    
    return new Pair<DLVProgram, List<IError>>(program, errors);
  }

  /**
   * Each DLVMaxIntDeclaration writes the same key, so with several declarations the last one in
   * source order decides the program's "#maxint" value. It is stored as an int, unlike property
   * values, which are Strings.
   */
  private void processStatements(ArrayList<IDLVStatement> statements, DLVProgram program) {
    for (IDLVStatement statement : statements) 
      if (statement instanceof DLVMaxIntDeclaration){
          int maxint = ((DLVMaxIntDeclaration) statement).getMaxInt();
          program.setPropertyValue("#maxint", maxint);
      }
  }

  /**
   * Only the last MAXINT child decides the result; if there is none, the node is reported as
   * unsupported. When a result exists, the errors in the local list are not part of it.
   */
  private Pair<? extends IDLVStatement, List<IError>> generateStatement(CustomANTLRASTNode node) throws IllegalAbstractSyntaxTreeException {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<IDLVStatement, List<IError>>(null, errors);
    }

    List<CustomANTLRASTNode> children = node.getChildNodes();

    Pair<IDLVStatement, List<IError>> result = null;
    // Children other than MAXINT are ignored, so a STATEMENT node whose only children are of other
    // types is reported as unsupported below.
    for (CustomANTLRASTNode child : children) {
      switch(child.token.getType()) {
        case DLVParser.MAXINT:
          {
          Pair<DLVMaxIntDeclaration, List<IError>> maxIntResult = generateMaxIntStatement(child);
          // The MAXINT result and its error list are taken as they are, so whether the declaration
          // is null is decided by generateMaxIntStatement.
          result = new Pair<IDLVStatement, List<IError>>(maxIntResult.getComponent1(), maxIntResult.getComponent2());
          break;
          }

      }
    }
    
    if (result == null)
      {
      errors.add(new DLVUnsupportedASTNode(node));
      return new Pair<IDLVStatement, List<IError>>(null, errors);
      }
    
    return result;
  }



  /**
   * The last NUMBER child gives the value, and its region becomes the editing region. Without a
   * usable numeric child no declaration is built and the node is reported as unsupported.
   */
  protected Pair<DLVMaxIntDeclaration, List<IError>> generateMaxIntStatement(CustomANTLRASTNode node) throws IllegalAbstractSyntaxTreeException {
    // Builds a #maxint declaration from a MAXINT node, collecting its number, comments and
    // properties.
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVMaxIntDeclaration, List<IError>>(null, errors);
    }
    
    // Zero is a legal parsed value, so maxintset, not the value of maxint, records whether a
    // NUMBER child was successfully read.
    int maxint = 0;
    boolean maxintset = false;
    ArrayList<IComment> comments = new ArrayList<IComment>(0);
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(0);
    
    List<CustomANTLRASTNode> children = node.getChildNodes();
    ISourceRegion editingRegion = null;
    DLVNumericConstantSymbol maxIntNumericConstant = null;
    
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.NUMBER:
          {
            // The number comes from Integer.parseInt on the token text, so a value outside int
            // range, such as "2147483648", throws NumberFormatException rather than producing an
            // error entry.
            Pair<DLVNumericConstantSymbol, List<IError>> numericConstantAndErrors = generateDLVNumericConstantSymbol(child);
            errors.addAll(numericConstantAndErrors.getComponent2());
            maxIntNumericConstant = numericConstantAndErrors.getComponent1();
            if (maxIntNumericConstant != null)
              {
              maxint = maxIntNumericConstant.getValue();
              maxintset = true;
              editingRegion = child.getSourceRegion();
              }
            break;
          }
          
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

      case DLVParser.PROPERTIES: {
        /* Properties nodes */
        metaNodes.add(child);
        break;
      }

      }
    }
    
    if (maxintset) {
      SourceInformation si = new SourceInformation(node.getSourceRegion());
      si.setEditingRegion(editingRegion);

      // Both the parsed int and the numeric constant symbol are handed over, so the declaration
      // keeps the symbol with its own source region and comments as well as the value.
      DLVMaxIntDeclaration maxIntDeclaration = new DLVMaxIntDeclaration(maxint, maxIntNumericConstant, comments, si);
      
      // Properties are applied to the declaration itself; they do not reach the program's
      // properties.
      processMetaCommands(metaNodes, maxIntDeclaration, errors);
      
      return new Pair<DLVMaxIntDeclaration, List<IError>>(maxIntDeclaration, errors);
    }
    else {
      errors.add(new DLVUnsupportedASTNode(node));
      return new Pair<DLVMaxIntDeclaration, List<IError>>(null, errors);
    }
  }

  /**
   * Builds a standard rule from a RULE node: index 0 is the head, index 1 is the body, and any
   * later children are comments or properties. The rule and its literals are then given default
   * names from ruleNr.
   */
  protected Pair<DLVStandardRule, List<IError>> generateDLVRule(CustomANTLRASTNode node, int ruleNr)
      throws IllegalAbstractSyntaxTreeException {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVStandardRule, List<IError>>(null, errors);
    }

    DLVHead head = null;
    DLVBody body = null;
    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(0);

    List<CustomANTLRASTNode> children = node.getChildNodes();

    // The node must have at least two children, or get(0) and get(1) throw
    // IndexOutOfBoundsException.
    CustomANTLRASTNode headNode = children.get(0);
    /* Primo figlio: DLVHead */
    switch (headNode.token.getType()) {
      case DLVParser.HEAD: {
        Pair<DLVHead, List<IError>> headAndErrors = generateDLVHead(headNode);
        head = headAndErrors.getComponent1();
        errors.addAll(headAndErrors.getComponent2());
        break;
      }
      // An ERROR head is reported and replaced by an empty head over the error node's region, so
      // the rule is still built and later rules keep their numbers.
      case DLVParser.ERROR:
        IError error = generateError((CustomANTLRASTErrorNode) headNode);
        errors.add(error);
        ISourceRegion headSourceRegion = headNode.getSourceRegion();
        head = new DLVHead(new ArrayList<IDLVHeadLiteral>(0), new SourceInformation(
            headSourceRegion));
        break;
    }

    CustomANTLRASTNode bodyNode = children.get(1);
    /* Secondo figlio: DLVBody */
    switch (bodyNode.token.getType()) {
      case DLVParser.BODY: {
        Pair<DLVBody, List<IError>> bodyAndErrors = generateDLVBody(bodyNode);
        body = bodyAndErrors.getComponent1();
        errors.addAll(bodyAndErrors.getComponent2());
        break;
      }
      // As with the head, an ERROR body becomes an empty DLVBody that carries the error node's
      // region, so the rule survives with no body literals.
      case DLVParser.ERROR:
        IError error = generateError((CustomANTLRASTErrorNode) bodyNode);
        errors.add(error);
        ISourceRegion bodySourceRegion = bodyNode.getSourceRegion();
        body = new DLVBody(new ArrayList<IDLVBodyLiteral>(0), new SourceInformation(
            bodySourceRegion));
        break;
    }

    int size = children.size();
    // Scanning starts at index 2 because indexes 0 and 1 were consumed as head and body; other
    // token types are skipped.
    for (int i = 2; i < size; i++) {
      CustomANTLRASTNode child = children.get(i);
      switch (child.token.getType()) {
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }
    comments.trimToSize();

    SourceInformation si = new SourceInformation(node.getSourceRegion());
    // The rule's editing region is copied from the head, which generateDLVHead takes from the
    // head's first child.
    si.setEditingRegion(head.getSourceInformation().getEditingRegion());

    DLVStandardRule rule = new DLVStandardRule(head, body, comments, si);
    
    
    // Properties are applied before default naming, so a "name" entry in the rule's PROPERTIES
    // wins over the generated "r" plus number.
    processMetaCommands(metaNodes, rule, errors);
    
    /*
     * Set automatically name of unnamed rules and literals
     */
    if (!rule.isPropertySet("name"))
    	rule.setPropertyValue("name", "r"+ruleNr);
    
    // The name may come from a property, so it is read back as an Object and turned into text with
    // toString for the literal names below.
    Object rn = rule.getPropertyValue("name");
    
    
    // Numbers follow positions because every literal advances the counter: with rule "r3" and head
    // literals A, B named "x", C, the names are "r3h1", "x" and "r3h3".
    int headlitnr = 1;
    for (IDLVHeadLiteral hl : head)
    	if (!hl.isPropertySet("name"))
    		hl.setPropertyValue("name", rn.toString()+"h"+headlitnr++);
    else
    	headlitnr++;


    // Body literals are numbered separately from head literals, so a rule "r3" with two body
    // literals yields "r3b1" and "r3b2" even when its head has several literals.
    int bodylitnr = 1;
    for (IDLVBodyLiteral bl : body)
    	if (!bl.isPropertySet("name"))
    		bl.setPropertyValue("name", rn.toString()+"b"+bodylitnr++);
    	else
    		bodylitnr++;

    return new Pair<DLVStandardRule, List<IError>>(rule, errors);
  }

  /**
   * Index 0 is the head, either a regular HEAD or a RANGE_ATOM integer range atom; later
   * children are comments or properties. The naming follows generateDLVRule, including the
   * position-based head literal numbers.
   */
  protected Pair<DLVFact, List<IError>> generateDLVFact(CustomANTLRASTNode node, int ruleNr) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVFact, List<IError>>(null, errors);
    }

    DLVHead head = null;
    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    List<CustomANTLRASTNode> children = node.getChildNodes();

    CustomANTLRASTNode headNode = children.get(0);
    /* Primo figlio: DLVHead */
    switch (headNode.token.getType()) {
      case DLVParser.HEAD: {
        Pair<DLVHead, List<IError>> headAndErrors = generateDLVHead(headNode);
        head = headAndErrors.getComponent1();
        errors.addAll(headAndErrors.getComponent2());
        break;
      }
      // A range atom is wrapped as the only disjunct of a new head whose editing region is the
      // atom's.
      case DLVParser.RANGE_ATOM: {
        Pair<DLVIntegerRangeAtom, List<IError>> integerRangeAtomAndErrors = generateDLVIntegerRangeAtom(headNode);
        DLVIntegerRangeAtom integerRangeAtom = integerRangeAtomAndErrors.getComponent1();
        if (integerRangeAtom != null) {
          Collection<IDLVHeadLiteral> disjuncts = new ArrayList<IDLVHeadLiteral>(1);
          disjuncts.add(integerRangeAtom);
          SourceInformation si = new SourceInformation(headNode.getSourceRegion());
          si.setEditingRegion(integerRangeAtom.getSourceInformation().getEditingRegion());
          head = new DLVHead(disjuncts, si);
        }
        // Errors from the range atom are kept whether or not the atom was built.
        errors.addAll(integerRangeAtomAndErrors.getComponent2());
        break;
      }
      case DLVParser.ERROR:
        IError error = generateError((CustomANTLRASTErrorNode) headNode);
        errors.add(error);
        ISourceRegion headSourceRegion = headNode.getSourceRegion();
        head = new DLVHead(new ArrayList<IDLVHeadLiteral>(0), new SourceInformation(
            headSourceRegion));
        break;
    }
    // A range atom that could not be built leaves no head; its errors are returned.
    if (head == null)
      return new Pair<DLVFact, List<IError>>(null, errors);

    int size = children.size();
    // Only the first child is the head, so scanning for comments and properties starts at index 1.
    for (int i = 1; i < size; i++) {
      CustomANTLRASTNode child = children.get(i);
      switch (child.token.getType()) {
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }
    comments.trimToSize();

    SourceInformation si = new SourceInformation(node.getSourceRegion());
    si.setEditingRegion(head.getSourceInformation().getEditingRegion());

    // Unlike a rule, a fact has no body, and its editing region again comes from the head.
    DLVFact fact = new DLVFact(head, comments, si);
    
    // The fact's properties are applied before default naming, so a "name" property replaces the
    // "r" plus number name and is used as the prefix of head literal names.
    processMetaCommands(metaNodes, fact, errors);

    /*
     * Set automatically name of unnamed rules and literals
     */
    if (!fact.isPropertySet("name"))
    	fact.setPropertyValue("name", "r"+ruleNr);
    
    Object rn = fact.getPropertyValue("name");
    
    int litnr = 1;
    for (IDLVHeadLiteral hl : head)
    	if (!hl.isPropertySet("name"))
    		hl.setPropertyValue("name", rn.toString()+"h"+litnr++);
    else
    	litnr++;

    return new Pair<DLVFact, List<IError>>(fact, errors);
  }


  /**
   * Builds a constraint from a CONSTRAINT node, whose first child is the body and whose later
   * children are comments or properties; it is numbered and named like a rule.
   */
  protected Pair<DLVConstraint, List<IError>> generateDLVConstraint(CustomANTLRASTNode node, int ruleNr)
      throws IllegalAbstractSyntaxTreeException {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVConstraint, List<IError>>(null, errors);
    }

    DLVBody body = null;
    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    List<CustomANTLRASTNode> children = node.getChildNodes();

    // The node must have at least one child, or get(0) throws; an ERROR child becomes an empty
    // body so the constraint is still built.
    CustomANTLRASTNode bodyNode = children.get(0);
    /* Primo figlio: DLVBody */
    switch (bodyNode.token.getType()) {
      case DLVParser.BODY: {
        Pair<DLVBody, List<IError>> bodyAndErrors = generateDLVBody(bodyNode);
        body = bodyAndErrors.getComponent1();
        errors.addAll(bodyAndErrors.getComponent2());
        break;
      }
      case DLVParser.ERROR:
        IError error = generateError((CustomANTLRASTErrorNode) bodyNode);
        errors.add(error);
        ISourceRegion bodySourceRegion = bodyNode.getSourceRegion();
        body = new DLVBody(new ArrayList<IDLVBodyLiteral>(0), new SourceInformation(
            bodySourceRegion));
        break;
    }

    int size = children.size();
    for (int i = 1; i < size; i++) {
      CustomANTLRASTNode child = children.get(i);
      switch (child.token.getType()) {
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }
    comments.trimToSize();

    // Only the node's own region is set here; unlike rules and facts, no editing region is copied
    // from a child.
    SourceInformation sourceInformation = new SourceInformation(node.getSourceRegion());
    
    DLVConstraint constraint = new DLVConstraint(body, comments, sourceInformation);
    
    processMetaCommands(metaNodes, constraint, errors);
    
    /*
     * Set automatically name of unnamed rules and literals
     */
    if (!constraint.isPropertySet("name"))
    	constraint.setPropertyValue("name", "r"+ruleNr);
    
    Object rn = constraint.getPropertyValue("name");
    
    // A constraint has only body literals, so a constraint named "r4" gives them "r4b1", "r4b2"
    // and so on, counting by position.
    int litnr = 1;
    for (IDLVBodyLiteral bl : body)
    	if (!bl.isPropertySet("name"))
    		bl.setPropertyValue("name", rn.toString()+"b"+litnr++);
    	else
    		litnr++;

    return new Pair<DLVConstraint, List<IError>>(constraint, errors);
  }

  /**
   * NEG children must have exactly one grandchild, which is built with neg true; ATOM children
   * are built with neg false. Other children are skipped.
   */
  protected Pair<DLVHead, List<IError>> generateDLVHead(CustomANTLRASTNode node) {
    // Builds the head's literal list from the node's children in source order.
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVHead, List<IError>>(null, errors);
    }

    ArrayList<IDLVHeadLiteral> literals = new ArrayList<IDLVHeadLiteral>();

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.NEG: {
          List<CustomANTLRASTNode> grandChildren = child.getChildNodes();
          // A NEG wrapper counts only when it has exactly one child; otherwise it is skipped with
          // no literal and no error.
          if (grandChildren != null && grandChildren.size() == 1) {
            Pair<DLVHeadLiteral, List<IError>> literalAndErrors = generateDLVAtom(true,
                grandChildren.get(0));
            errors.addAll(literalAndErrors.getComponent2());
            DLVHeadLiteral lit = literalAndErrors.getComponent1();
            if (lit != null) {
              literals.add(lit);
            }
          }
          break;
        }

        case DLVParser.ATOM: {
          Pair<DLVHeadLiteral, List<IError>> literalAndErrors = generateDLVAtom(false, child);
          errors.addAll(literalAndErrors.getComponent2());
          DLVHeadLiteral lit = literalAndErrors.getComponent1();
          if (lit != null) {
            literals.add(lit);
          }
          break;
        }
      }
    }

    literals.trimToSize();
    SourceInformation si = new SourceInformation(node.getSourceRegion());
    // The head's editing region is its first child's region, so an empty head node makes get(0)
    // throw IndexOutOfBoundsException.
    si.setEditingRegion(node.getChildNodes().get(0).getSourceRegion());
    
    return new Pair<DLVHead, List<IError>>(new DLVHead(literals, si), errors);
  }

  /**
   * Maps nesting to flags. NAF over NEG gives naf and neg, NAF over ATOM gives naf only, a plain
   * NEG gives neg only, and a plain ATOM becomes a DLVHeadLiteral with neg false. The body is built
   * without source information.
   */
  protected Pair<DLVBody, List<IError>> generateDLVBody(CustomANTLRASTNode node)
      throws IllegalAbstractSyntaxTreeException {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVBody, List<IError>>(null, errors);
    }

    // Collects body literals in source order; the list mixes standard literals, head literals from
    // bare atoms and built-in literals.
    ArrayList<IDLVBodyLiteral> literals = new ArrayList<IDLVBodyLiteral>(3);

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.NAF: {
          // A NAF child must have at least one grandchild, and a NEG grandchild must have
          // its own child, or get(0) throws IndexOutOfBoundsException.
          CustomANTLRASTNode grandChild = child.getChildNodes().get(0);
          switch (grandChild.token.getType()) {
            case DLVParser.NEG: {
              CustomANTLRASTNode grandGrandChild = grandChild.getChildNodes().get(0);
              Pair<DLVStandardLiteral, List<IError>> literalAndErrors = generateDLVNafNegLiteral(
                  true, true, grandGrandChild);
              errors.addAll(literalAndErrors.getComponent2());
              DLVStandardLiteral lit = literalAndErrors.getComponent1();
              if (lit != null) {
                literals.add(lit);
              }
              break;
            }

            case DLVParser.ATOM: {
              Pair<DLVStandardLiteral, List<IError>> literalAndErrors = generateDLVNafNegLiteral(
                  true, false, grandChild);
              errors.addAll(literalAndErrors.getComponent2());
              DLVStandardLiteral lit = literalAndErrors.getComponent1();
              if (lit != null) {
                literals.add(lit);
              }
              break;
            }
          }
          break;
        }

        // A NEG child is read through get(0), so it must have a child; the literal is built with
        // naf false and neg true.
        case DLVParser.NEG: {
          CustomANTLRASTNode grandChild = child.getChildNodes().get(0);
          Pair<DLVStandardLiteral, List<IError>> literalAndErrors =
              generateDLVNafNegLiteral(false, true, grandChild);
          errors.addAll(literalAndErrors.getComponent2());
          DLVStandardLiteral lit = literalAndErrors.getComponent1();
          if (lit != null) {
            literals.add(lit);
          }
          break;
        }

        // A plain positive atom is built by generateDLVAtom, so it becomes a DLVHeadLiteral in the
        // body list rather than a DLVStandardLiteral.
        case DLVParser.ATOM: {
          Pair<DLVHeadLiteral, List<IError>> literalAndErrors = generateDLVAtom(false, child);
          errors.addAll(literalAndErrors.getComponent2());
          DLVHeadLiteral lit = literalAndErrors.getComponent1();
          if (lit != null) {
            literals.add(lit);
          }
          break;
        }

        // A BUILTIN wrapper must hold exactly one operator node; any other count is reported as
        // unsupported rather than skipped.
        case DLVParser.BUILTIN: {
          List<CustomANTLRASTNode> grandChildren = child.getChildNodes();
          if (grandChildren != null && grandChildren.size() == 1) {
            Pair<? extends IDLVBuiltInLiteral, List<IError>> litAndErrors = 
                generateDLVBuiltInLiteral(grandChildren.get(0));
            errors.addAll(litAndErrors.getComponent2());
            IDLVBuiltInLiteral lit = litAndErrors.getComponent1();
            if (lit != null) {
              literals.add(lit);
            }
          } else
            errors.add(new DLVUnsupportedASTNode(child));
          break;
        }
      }
    }

    literals.trimToSize();
    return new Pair<DLVBody, List<IError>>(new DLVBody(literals), errors);
  }

  /**
   * Accepts any number of terms. It fails only when no TERMS child is present, because an empty
   * or failed term list is replaced by an empty list.
   */
  protected Pair<DLVArithmeticLiteral, List<IError>> generateDLVArithmeticLiteral(String operatorType, CustomANTLRASTNode node)
  throws IllegalAbstractSyntaxTreeException {
    // Builds an arithmetic literal for the given operator text from the node's TERMS, COMMENT and
    // PROPERTIES children.
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVArithmeticLiteral, List<IError>>(null, errors);
    }

    List<IDLVTerm> terms = null;
    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        // With several TERMS children the last one replaces the earlier terms, while the errors of
        // each stay in the list.
        case DLVParser.TERMS: {
          Pair<List<IDLVTerm>, List<IError>> termsAndErrors = generateTermList(child);
          errors.addAll(termsAndErrors.getComponent2());
          terms = termsAndErrors.getComponent1();
          if (terms == null)
            terms = new ArrayList<IDLVTerm>(0);
          break;
        }
        
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }

    ISourceRegion region = node.getSourceRegion();
    // A null terms value here can only mean no TERMS child existed, because a failed term list was
    // already replaced by an empty list.
    if (terms == null) {
      errors.add(new DLVUnsupportedASTNode(node));
      return new Pair<DLVArithmeticLiteral, List<IError>>(null, errors);
    }

    else {
      comments.trimToSize();
      DLVArithmeticLiteral arithmeticLiteral = new DLVArithmeticLiteral(operatorType,
          terms, comments, new SourceInformation(region));
      
      processMetaCommands(metaNodes, arithmeticLiteral, errors);
      
      
      return new Pair<DLVArithmeticLiteral, List<IError>>(arithmeticLiteral, errors);
    }
  }
  /**
   * Builds a comparison literal whose operator text is passed in, such as "<"; the operands are
   * the first and second terms of the TERMS child.
   */
  protected Pair<DLVComparisonLiteral, List<IError>> generateDLVComparisonLiteral(String operatorType, CustomANTLRASTNode node)
  throws IllegalAbstractSyntaxTreeException {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVComparisonLiteral, List<IError>>(null, errors);
    }
    
    List<IDLVTerm> terms = null;
    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.TERMS: {
          Pair<List<IDLVTerm>, List<IError>> termsAndErrors = generateTermList(child);
          errors.addAll(termsAndErrors.getComponent2());
          terms = termsAndErrors.getComponent1();
          if (terms == null)
            terms = new ArrayList<IDLVTerm>(0);
          break;
        }
        
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }

    ISourceRegion region = node.getSourceRegion();
    // A comparison needs exactly two terms: for X < Y the pair (X, Y) is built, while three terms,
    // none, or a term list that failed outright produce an unsupported-node error and no literal.
    if (terms == null || terms.size() != 2) {
      errors.add(new DLVUnsupportedASTNode(node));
      return new Pair<DLVComparisonLiteral, List<IError>>(null, errors);
    }

    else {
      comments.trimToSize();
      DLVComparisonLiteral comparisonLiteral = new DLVComparisonLiteral(operatorType,
          new Pair<IDLVTerm, IDLVTerm>(terms.get(0), terms.get(1)), comments, new SourceInformation(region));
      
      processMetaCommands(metaNodes, comparisonLiteral, errors);
      
      
      return new Pair<DLVComparisonLiteral, List<IError>>(comparisonLiteral, errors);
    }
  }
  
  
  
  /**
   * Maps the operator node's token type to the operator text or built-in predicate name and
   * delegates to the matching builder.
   */
  protected Pair<? extends IDLVBuiltInLiteral, List<IError>> generateDLVBuiltInLiteral(CustomANTLRASTNode node)
      throws IllegalAbstractSyntaxTreeException {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVComparisonLiteral, List<IError>>(null, errors);
    }
    
    Pair<? extends IDLVBuiltInLiteral, List<IError>> litAndErrors = null;
	switch (node.token.getType()) {
		// ADDITION and MULTIPLICATION go to the arithmetic builder, which accepts any number of
		// terms; the comparison operators below need exactly two.
		case DLVParser.ADDITION:
		{
			litAndErrors = generateDLVArithmeticLiteral("+", node);
			break;
		}
		case DLVParser.MULTIPLICATION:
		{
			litAndErrors = generateDLVArithmeticLiteral("*", node);
			break;
		}
		case DLVParser.EQUAL:
		{
			litAndErrors = generateDLVComparisonLiteral("=", node);
			break;
		}
		case DLVParser.LESS:
		{
			litAndErrors = generateDLVComparisonLiteral("<", node);
			break;
		}
		case DLVParser.LESS_OR_EQUAL:
		{
			litAndErrors = generateDLVComparisonLiteral("<=", node);
			break;
		}
		case DLVParser.GREATER:
		{
			litAndErrors = generateDLVComparisonLiteral(">", node);
			break;
		}
		case DLVParser.GREATER_OR_EQUAL:
		{
			litAndErrors = generateDLVComparisonLiteral(">=", node);
			break;
		}
      
		case DLVParser.UNEQUAL:
		{
			litAndErrors = generateDLVComparisonLiteral("!=", node);
			break;
		}
		// INT and SUCC become built-in predicate literals; the passed name is not used by
		// generateDLVPredicateBuildInLiteral, which takes the token text instead.
		case DLVParser.INT:
		{
			litAndErrors = generateDLVPredicateBuildInLiteral("#int",node);
			break;
		}
		case DLVParser.SUCC:
		{
			litAndErrors = generateDLVPredicateBuildInLiteral("#succ",node);
			break;
		}
	}
	errors.addAll(litAndErrors.getComponent2());
	return litAndErrors;
  }

  /**
   * The predicate symbol takes its text from the node's token, not from the name argument. When no
   * TERMS child is present, terms stays null.
   */
  private Pair<IDLVBuiltInLiteral, List<IError>> generateDLVPredicateBuildInLiteral(String name, CustomANTLRASTNode node)  
  		throws IllegalAbstractSyntaxTreeException 
  {
	// Builds a built-in predicate literal whose predicate symbol, terms, comments and properties
	// all come from the node itself.
	ArrayList<IError> errors = new ArrayList<IError>(1);
	if (node instanceof CustomANTLRASTErrorNode) {
	  errors.add(generateError((CustomANTLRASTErrorNode) node));
	  return new Pair<IDLVBuiltInLiteral, List<IError>>(null, errors);
	}
	
	ISourceRegion sr = node.getSourceRegion();
	
	// The predicate symbol gets the region of the whole node, not of a separate name child.
	DLVPredicateSymbol predicate = new DLVPredicateSymbol(node.token.getText(), new ArrayList<IComment>(0), new SourceInformation(sr));
	
	List<IDLVTerm> terms = null;
	ArrayList<IComment> comments = new ArrayList<IComment>();
	ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);
	
	
	List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.TERMS: {
          Pair<List<IDLVTerm>, List<IError>> termsAndErrors = generateTermList(child);
          terms =  termsAndErrors.getComponent1();
          errors.addAll(termsAndErrors.getComponent2());
          if (terms == null)
            terms = new ArrayList<IDLVTerm>(0);
          break;
        }
        
        case DLVParser.COMMENT: {
			Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
			IComment comment = commentAndErrors.getComponent1();
			errors.addAll(commentAndErrors.getComponent2());
			if (comment != null) {
				comments.add(comment);
			}
			break;
		}
		
		case DLVParser.PROPERTIES: {
			/* Properties nodes */
			metaNodes.add(child);
			break;
        }
      }
	}
	
	ISourceRegion region = node.getSourceRegion();
	
	comments.trimToSize();
	
	// Terms can be null here when no TERMS child was present, and the literal is built with that
	// null.
	IDLVBuiltInLiteral buildInLiteral = new DLVBuiltInLiteral(predicate, terms, comments, new SourceInformation(region));
	
	processMetaCommands(metaNodes, buildInLiteral, errors);
	
	return new Pair<IDLVBuiltInLiteral, List<IError>>(buildInLiteral, errors);
}



/**
 * ID and VARIABLE children are both taken as the predicate name, and the last one wins.
 * Without a term list, terms stays null; a failed term list becomes an empty list.
 */
protected Pair<DLVStandardLiteral, List<IError>> generateDLVNafNegLiteral(boolean naf,
      boolean neg, CustomANTLRASTNode node) {
    // Builds a body literal with the given naf and neg flags; the node passed in is the ATOM under
    // any NAF or NEG wrappers, so the flags carry the wrappers' meaning.
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVStandardLiteral, List<IError>>(null, errors);
    }

    DLVPredicateSymbol predicate = null;
    List<IDLVTerm> terms = null;
    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.ID:
        case DLVParser.VARIABLE: {
          ISourceRegion sr = child.getSourceRegion();
          predicate =
              new DLVPredicateSymbol(child.token.getText(), new ArrayList<IComment>(0),
                  new SourceInformation(sr));
          break;
        }
        case DLVParser.TERMS: {
          Pair<List<IDLVTerm>, List<IError>> termsAndErrors = generateTermList(child);
          errors.addAll(termsAndErrors.getComponent2());
          terms = termsAndErrors.getComponent1();
          if (terms == null)
            terms = new ArrayList<IDLVTerm>(0);
          break;
        }

        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }

    comments.trimToSize();
    // Without an ID or VARIABLE child the predicate is null, and the literal is still built with
    // it.
    DLVStandardLiteral standardLiteral = new DLVStandardLiteral(predicate, terms, naf, neg,
        comments, new SourceInformation(node.getSourceRegion()));
    processMetaCommands(metaNodes, standardLiteral, errors);
    return new Pair<DLVStandardLiteral, List<IError>>(standardLiteral, errors);
  }

  /**
   * Builds an atom as a DLVHeadLiteral with the given neg flag; it reads ID or VARIABLE as the
   * predicate, TERMS as arguments, and comments and properties like the other builders. It is used
   * for heads, bare body atoms, interpretations and query atoms.
   */
  protected Pair<DLVHeadLiteral, List<IError>> generateDLVAtom(boolean neg, CustomANTLRASTNode node) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVHeadLiteral, List<IError>>(null, errors);
    }

    DLVPredicateSymbol predicate = null;
    List<IDLVTerm> terms = null;
    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        // ID and VARIABLE children both become the predicate name; with several, the last one
        // wins.
        case DLVParser.ID:
        case DLVParser.VARIABLE: {
          ISourceRegion sr = child.getSourceRegion();
          predicate =
              new DLVPredicateSymbol(child.token.getText(), new ArrayList<IComment>(0),
                  new SourceInformation(sr));
          break;
        }
        case DLVParser.TERMS: {
          Pair<List<IDLVTerm>, List<IError>> termsAndErrors = generateTermList(child);
          errors.addAll(termsAndErrors.getComponent2());
          terms = termsAndErrors.getComponent1();
          // A term list that failed becomes an empty list, while an atom with no TERMS child keeps
          // terms null, so the two cases stay distinguishable downstream.
          if (terms == null)
            terms = new ArrayList<IDLVTerm>(0);
          break;
        }

        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

      case DLVParser.PROPERTIES: {
        /* Properties nodes */
        metaNodes.add(child);
        break;
      }
    }
    }

    ISourceRegion region = node.getSourceRegion();

    comments.trimToSize();
    DLVHeadLiteral headLiteral =
        new DLVHeadLiteral(predicate, terms, neg, comments, new SourceInformation(region));
    processMetaCommands(metaNodes, headLiteral, errors);

    return new Pair<DLVHeadLiteral, List<IError>>(headLiteral, errors);
  }



  /**
   * Builds an integer range atom from an ID or VARIABLE predicate and a TERMS child that must hold
   * exactly two numeric constants, the start and stop of the range.
   */
  protected Pair<DLVIntegerRangeAtom, List<IError>> generateDLVIntegerRangeAtom(CustomANTLRASTNode node) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVIntegerRangeAtom, List<IError>>(null, errors);
    }
    
    DLVPredicateSymbol predicate = null;
    IDLVNumericConstantSymbol start = null;
    IDLVNumericConstantSymbol stop = null;
    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);
    
    
    
    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.ID:
        case DLVParser.VARIABLE: {
          ISourceRegion sr = child.getSourceRegion();
          predicate = new DLVPredicateSymbol(child.token.getText(), new ArrayList<IComment>(
              0), new SourceInformation(sr));
          break;
        }
        
        case DLVParser.TERMS: {
          Pair<List<IDLVTerm>, List<IError>> termsAndErrors = generateTermList(child);
          errors.addAll(termsAndErrors.getComponent2());
          List<IDLVTerm> terms = termsAndErrors.getComponent1();
          if (terms != null) {
            boolean termsOk = true;
            // A wrong count is reported but checking continues, so a list such as (1, X, 3) yields
            // a count error and also a type error for X.
            if (terms.size() != 2) {
              errors.add(new UnexpectedNumberOfArgumentsError(terms.size(), 2, 
                      new SourceInformation(child.getSourceRegion())));
              termsOk = false;
            }
            // Every term is checked, not just the first two, so each non-numeric term produces its
            // own UnexpectedTypeOfProgramElementError.
            for (IDLVTerm term : terms) {
              if (!(term instanceof IDLVNumericConstantSymbol)) {
                errors.add(new UnexpectedTypeOfProgramElementError(term.getClass(),
                        DLVNumericConstantSymbol.class, new SourceInformation(child
                                .getSourceRegion())));
                termsOk = false;
              }
            }
            if (termsOk) {
              /* Tutti i termini sono IDLVNumericConstantSymbol o sottoclassi */
              start = (IDLVNumericConstantSymbol) terms.get(0);
              stop = (IDLVNumericConstantSymbol) terms.get(1);
            } else {
              // Returning here skips any children after the TERMS node, so their comments and
              // properties are not read.
              return new Pair<DLVIntegerRangeAtom, List<IError>>(null, errors);
            }
          } 
          break;
        }
        
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

      case DLVParser.PROPERTIES: {
        /* Properties nodes */
        metaNodes.add(child);
        break;
      }
    }
    }
    
    ISourceRegion region = node.getSourceRegion();
    
    comments.trimToSize();
    // If the TERMS child is missing or its term list came back null, start and stop are still null
    // when the atom is built.
    DLVIntegerRangeAtom integerRangeAtom =
        new DLVIntegerRangeAtom(predicate, start, stop, comments, new SourceInformation(region));
    processMetaCommands(metaNodes, integerRangeAtom, errors);

    return new Pair<DLVIntegerRangeAtom, List<IError>>(integerRangeAtom, errors);
  }

  /**
   * Turns each recognised child into a term in source order; children of other types are skipped
   * without an error.
   */
  protected Pair<List<IDLVTerm>, List<IError>> generateTermList(CustomANTLRASTNode node) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<List<IDLVTerm>, List<IError>>(null, errors);
    }

    List<CustomANTLRASTNode> children = node.getChildNodes();
    // The list is sized by the child count but may end up shorter, because skipped children and
    // null results are not added.
    ArrayList<IDLVTerm> terms = new ArrayList<IDLVTerm>(children.size());
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.VARIABLE: {
          Pair<DLVVariableSymbol, List<IError>> variableAndErrors =
              generateDLVVariableSymbol(child);
          errors.addAll(variableAndErrors.getComponent2());
          DLVVariableSymbol variable = variableAndErrors.getComponent1();
          if (variable != null) {
            terms.add(variable);
          }
          break;
        }

        case DLVParser.ID: {
          Pair<DLVConstantSymbol, List<IError>> constantAndErrors =
              generateDLVConstantSymbol(child);
          errors.addAll(constantAndErrors.getComponent2());
          DLVConstantSymbol constant = constantAndErrors.getComponent1();
          if (constant != null) {
            terms.add(constant);
          }
          break;
        }

        case DLVParser.NUMBER: {
          Pair<DLVNumericConstantSymbol, List<IError>> numericConstantAndErrors =
              generateDLVNumericConstantSymbol(child);
          errors.addAll(numericConstantAndErrors.getComponent2());
          DLVNumericConstantSymbol constant = numericConstantAndErrors.getComponent1();
          if (constant != null) {
            terms.add(constant);
          }
          break;
        }
        
        case DLVParser.ANONYMOUS_VARIABLE: {
          Pair<DLVAnonymousVariable, List<IError>> variableAndErrors =
              generateDLVAnonymousVariableSymbol(child);
          errors.addAll(variableAndErrors.getComponent2());
          DLVAnonymousVariable anonymousVariable = variableAndErrors.getComponent1();
          if (anonymousVariable != null) {
            terms.add(anonymousVariable);
          }
          break;
        }
        
        // A MAXINT token inside a term list is the #maxint constant, not a #maxint declaration.
        case DLVParser.MAXINT: {
          Pair<DLVMaxIntConstantSymbol, List<IError>> maxintConstantAndErrors =
              generateDLVMaxIntConstantSymbol(child);
          errors.addAll(maxintConstantAndErrors.getComponent2());
          DLVMaxIntConstantSymbol maxIntConstant = maxintConstantAndErrors.getComponent1();
          if (maxIntConstant != null) {
            terms.add(maxIntConstant);
          }
          break;
        }
      }
    }

    // The list is never null on this path; it is null only for an error node, which callers
    // replace by an empty list.
    return new Pair<List<IDLVTerm>, List<IError>>(terms, errors);
  }

  /**
   * Builds a variable symbol named by this node's own token text; children can only add comments
   * or properties.
   */
  protected Pair<DLVVariableSymbol, List<IError>> generateDLVVariableSymbol(CustomANTLRASTNode node) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVVariableSymbol, List<IError>>(null, errors);
    }

    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    ISourceRegion sourceRegion = node.getSourceRegion();

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }

    comments.trimToSize();
    DLVVariableSymbol variable =
        new DLVVariableSymbol(node.token.getText(), comments, new SourceInformation(sourceRegion));
    processMetaCommands(metaNodes, variable, errors);

    return new Pair<DLVVariableSymbol, List<IError>>(variable, errors);
  }

  /**
   * The #maxint constant carries no number of its own; it holds only comments and source
   * information.
   */
  protected Pair<DLVMaxIntConstantSymbol, List<IError>> generateDLVMaxIntConstantSymbol(CustomANTLRASTNode node) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVMaxIntConstantSymbol, List<IError>>(null, errors);
    }

    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    ISourceRegion sourceRegion = node.getSourceRegion();

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }

    comments.trimToSize();
    DLVMaxIntConstantSymbol maxIntConstantSymbol =  
        new DLVMaxIntConstantSymbol(comments, new SourceInformation(sourceRegion));
    processMetaCommands(metaNodes, maxIntConstantSymbol, errors);

    return new Pair<DLVMaxIntConstantSymbol, List<IError>>(maxIntConstantSymbol, errors);
  }

  /**
   * Builds an anonymous variable, which has no name, only comments, properties and its source
   * region.
   */
  protected Pair<DLVAnonymousVariable, List<IError>> generateDLVAnonymousVariableSymbol(CustomANTLRASTNode node) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVAnonymousVariable, List<IError>>(null, errors);
    }

    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    ISourceRegion sourceRegion = node.getSourceRegion();

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }

    comments.trimToSize();
    DLVAnonymousVariable anonymousVariable =  
        new DLVAnonymousVariable(comments, new SourceInformation(sourceRegion));
    processMetaCommands(metaNodes, anonymousVariable, errors);

    return new Pair<DLVAnonymousVariable, List<IError>>(anonymousVariable, errors);
  }

  /**
   * Builds a constant symbol named by the token text, for ID children of term lists.
   */
  protected Pair<DLVConstantSymbol, List<IError>> generateDLVConstantSymbol(CustomANTLRASTNode node) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVConstantSymbol, List<IError>>(null, errors);
    }

    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    ISourceRegion sourceRegion = node.getSourceRegion();

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }

    comments.trimToSize();
    DLVConstantSymbol constant =
        new DLVConstantSymbol(node.token.getText(), comments, 
            new SourceInformation(sourceRegion));
    processMetaCommands(metaNodes, constant, errors);

    return new Pair<DLVConstantSymbol, List<IError>>(constant, errors);
  }

  /**
   * Builds a numeric constant from the node's token text, with comments and properties from its
   * children.
   */
  protected Pair<DLVNumericConstantSymbol, List<IError>> generateDLVNumericConstantSymbol(
      CustomANTLRASTNode node) {
    ArrayList<IError> errors = new ArrayList<IError>(1);
    if (node instanceof CustomANTLRASTErrorNode) {
      errors.add(generateError((CustomANTLRASTErrorNode) node));
      return new Pair<DLVNumericConstantSymbol, List<IError>>(null, errors);
    }

    ArrayList<IComment> comments = new ArrayList<IComment>();
    ArrayList<CustomANTLRASTNode> metaNodes = new ArrayList<CustomANTLRASTNode>(1);

    ISourceRegion sourceRegion = node.getSourceRegion();

    List<CustomANTLRASTNode> children = node.getChildNodes();
    for (CustomANTLRASTNode child : children) {
      switch (child.token.getType()) {
        case DLVParser.COMMENT: {
          Pair<IComment, List<IError>> commentAndErrors = generateComment(child);
          IComment comment = commentAndErrors.getComponent1();
          errors.addAll(commentAndErrors.getComponent2());
          if (comment != null) {
            comments.add(comment);
          }
          break;
        }

        case DLVParser.PROPERTIES: {
          /* Properties nodes */
          metaNodes.add(child);
          break;
        }
      }
    }

    comments.trimToSize();
    String id = node.token.getText();
    // The text is parsed as a decimal int, so "42" gives 42, while out-of-range or non-numeric
    // text throws NumberFormatException instead of adding an error.
    DLVNumericConstantSymbol constant =
        new DLVNumericConstantSymbol(Integer.parseInt(id), comments, 
            new SourceInformation(sourceRegion));
    processMetaCommands(metaNodes, constant, errors);

    return new Pair<DLVNumericConstantSymbol, List<IError>>(constant, errors);
  }

  /**
   * Only PROPERTY children of each properties node are read. Entries are applied in source order,
   * so a later entry with the same key is written after an earlier one. Values are always the raw
   * token text as a String.
   */
  protected void processMetaCommands(ArrayList<CustomANTLRASTNode> metaNodes,
      IDLVProgramElement programElement, ArrayList<IError> errors) {
    // PROPERTY children are read from each collected node in collection order, and non-PROPERTY
    // children are ignored.
    if (metaNodes.size() > 0) {
      for (CustomANTLRASTNode node : metaNodes) {
        List<CustomANTLRASTNode> children = node.getChildNodes();
        for (CustomANTLRASTNode child : children) {
          switch (child.token.getType()) {
          case DLVParser.PROPERTY: {
            Pair<Pair<String,String>, List<IError>> entryAndErrors = generateProperty(child);
            errors.addAll(entryAndErrors.getComponent2());
            Pair<String,String> entry = entryAndErrors.getComponent1();
            if (entry != null) {
              // Each entry is written straight onto the element, so a PROPERTY with key "name" and
              // value "foo" sets name to "foo" before any default naming.
              programElement.setPropertyValue(entry.getComponent1(), entry.getComponent2());
            }            
            break;
          }
          }
        }
      }
    }
  }
  
  /**
   * Turns a parser error node into an IError, choosing by the kind of RecognitionException it
   * trapped.
   */
  protected IError generateError(final CustomANTLRASTErrorNode errorNode) {
	    RecognitionException exception = errorNode.getTrappedException();
	    if (exception instanceof NoViableAltException) {
	      ISourceRegion sr = errorNode.getSourceRegion();
	      // A NoViableAltException over a missing region, or one whose start lies after its stop,
	      // produces null instead of an error object.
	      if (sr == null || sr.getStartPosition() > sr.getStopPosition())
	        return null;
	      
	      NoViableAltException noViableAltException = (NoViableAltException) exception;
	      // An alternative that failed at the end-of-file token is reported as an unexpected end
	      // of file over the node's region; other NoViableAltException tokens fall through to the
	      // generic error below.
	      if (noViableAltException.token.getType() == Token.EOF) {
	    	  return new UnexpectedEndOfFileError(new SourceInformation(errorNode.getSourceRegion()));
	      }
	    } else if (exception instanceof FailedPredicateException){
	    	FailedPredicateException failedPredicateException = (FailedPredicateException) exception;
	    	// A failed predicate is only printed to standard error with its predicate text, and
	    	// null is returned in place of an error.
	    	System.err.println("Failed Predicate: " + failedPredicateException.predicateText);
	    	return null;
	    }
	    
	    // The region is captured in a final local so the anonymous IError below can report it.
	    final ISourceRegion sr = errorNode.getSourceRegion();
	    return new IError() {

	      @Override
	      public boolean hasSource() {
	        return true;
	      }

	      @Override
	      public String toString() {
	        return "" + sr.toString() + " to implement: "
	            + errorNode.getTrappedException().toString();
	      }

	      @Override
	      public ISourceInformation getSourceInformation() {
	        // Each call wraps the captured region in a new SourceInformation.
	        return new SourceInformation(sr);
	      }
	    };
	  }
  
  
  /**
   * Builds a comment from the text of the node's first child, giving it the region of the comment
   * node.
   */
  protected Pair<IComment, List<IError>> generateComment(CustomANTLRASTNode node) {
	    ArrayList<IError> errors = new ArrayList<IError>(1);
	    if (node instanceof CustomANTLRASTErrorNode) {
	      errors.add(generateError((CustomANTLRASTErrorNode) node));
	      return new Pair<IComment, List<IError>>(null, errors);
	    }
	    // The node must have at least one child, or get(0) throws IndexOutOfBoundsException.
	    CustomANTLRASTNode commentNode = node.getChildNodes().get(0);
	    ISourceRegion sourceRegion = node.getSourceRegion();
	    // The first character of the comment text is dropped and surrounding whitespace trimmed,
	    // so a five-character text such as "x  ab" becomes "ab".
	    return new Pair<IComment, List<IError>>(new Comment(commentNode.getText().substring(1).trim(),
	        new SourceInformation(sourceRegion)), errors);
	  }
  
	  /**
	   * Reads a PROPERTY node as a key and value pair from the token texts of its two children.
	   */
	  private Pair<Pair<String,String>, List<IError>> generateProperty(CustomANTLRASTNode node) {
		    ArrayList<IError> errors = new ArrayList<IError>(1);
		    if (node instanceof CustomANTLRASTErrorNode) {
		      errors.add(generateError((CustomANTLRASTErrorNode) node));
		      return new Pair<Pair<String,String>, List<IError>>(null, errors);
		    }
		    List<CustomANTLRASTNode> children = node.getChildNodes();
		    // Any child count other than two is rejected; error children are reported first, then
		    // a MissingPropertyError for the node.
		    if (children.size() != 2) {
		    	
		    	for (CustomANTLRASTNode child : children) 
		    		if (child instanceof CustomANTLRASTErrorNode)
		    			errors.add(generateError((CustomANTLRASTErrorNode) child));
		    	
		    	errors.add(new MissingPropertyError(new SourceInformation(node.getSourceRegion())));
		    	
		    	return new Pair<Pair<String,String>, List<IError>>(null, errors);
		    }
		    // Key and value are the raw token texts, so the value stays a String, for example
		    // ("name", "foo").
		    String key = children.get(0).getToken().getText();
		    String value = children.get(1).getToken().getText();
		    return new Pair<Pair<String,String>, List<IError>>(new Pair<String, String>(key,value), errors);
		  }
	  
	  
}
