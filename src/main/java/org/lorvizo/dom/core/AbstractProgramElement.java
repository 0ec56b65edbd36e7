package org.lorvizo.dom.core;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.lorvizo.auxiliary.IAdaptionStrategy;
import org.lorvizo.auxiliary.IVisitor;
import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.auxiliary.IProgramElementChangedEvent;
import org.lorvizo.dom.auxiliary.IProgramElementChangedListener;

/**
 * an abstract class for all <code>IProgramElement</code> inheriting classes. It
 * implements the common methods of the interface <code>IProgramElement</code>.
 * 
 */
public abstract class AbstractProgramElement<PE extends AbstractProgramElement<?>> implements IProgramElement {

	/**
	 * a list of <code>IProgramElementChangedListener</code>, initialized to
	 * null, which gets filled as soon as elements get attached.
	 */
	private Vector<IProgramElementChangedListener> programElementChangedListeners;

	/**
	 * the list of <code>IComment</code> relevant for that particular element.
	 */
	private ArrayList<IComment> comments;

	/**
	 * the variable storing the program element implementing this
	 * <code>IProgramElement</code> standing in a specific
	 * <code>IProgramElementConcept</code>.
	 */
	protected IProgramElementConcept<PE> concept;

	/**
	 * the parent of that element of type <code>IProgramElement</code>,
	 * initialized to null.
	 */
	protected IProgramElement parent;

	/**
	 * the source code representation corresponding to the representation here
	 * as a <code>ProgramElement</code>, initialized to null.
	 */
	private ISourceInformation sourceInformation;

	/**
	 * Hashmap to cache ancestor type relationship
	 */
	protected HashMap<Class<? extends IProgramElement>, IProgramElement> ancestorsForClassCache = null;

	/**
	 * Hashmap to cache descendant type relationship, i.e. all children,
	 * grandchildren...
	 */
	protected HashMap<Class<? extends IProgramElement>, List<IProgramElement>> descendantForClassCache = null;

	/**
	 * sets the parent of that element which has to be of type
	 * <code>IProgramElement</code>.
	 */
	public void setParent(IProgramElement parent) {
		// Only this element's field changes. Ancestors already stored in ancestorsForClassCache
		// stay there until clearAllCache runs.
		this.parent = parent;
	}

	/**
	 * is variable storing whether all predicate symbols in that element in the
	 * subtree hierarchy have been already cached. Initially false.
	 */
	protected boolean predicateSymbolsCached = false;

	/**
	 * is the cached list of predicate symbols occurring in the subtree of this
	 * element including all of the elements composing it. Note that this list
	 * can be cleared by using <code>clearAllCache</code> which is
	 * helpful when changing things.
	 */
	protected ArrayList<IPredicateSymbol> predicateSymbols;

	/**
	 * is variable storing whether all constant symbols in that element in the
	 * subtree hierarchy have been already cached. Initially false.
	 */
	protected boolean constantSymbolsCached = false;

	/**
	 * is the cached list of constant symbols occurring in the subtree of this
	 * element including all of the elements composing it. Note that this list
	 * can be cleared by using <code>clearAllCache</code> which is
	 * helpful when changing things.
	 */
	protected ArrayList<IConstantSymbol> constantSymbols;

	// additional members for properties support
	/**
	 * the list of properties set for this model element.
	 */
	protected HashMap<Object, Object> properties = null;

	/**
	 * stores a map predicate identifiers to a list of predicate symbols with
	 * that identifier.
	 */
	protected HashMap<String, List<IPredicateSymbol>> predicatesWithID = null;

	/**
	 * stores a map constant identifiers to a list of constant symbols with that
	 * identifier.
	 */
	protected HashMap<String, List<IConstantSymbol>> constantsWithID = null;

	/**
	 * the enclosing model is the whole implementation of the IModel
	 * <code>Model</code>.
	 */
	private IModel model = Model.getModelInstance();

	/**
	 * the adaption strategy
	 */
	private IAdaptionStrategy strat;

	/**
	 * empty constructor which does not allow to pass the source information.
	 */
	public AbstractProgramElement() {
	}

	/**
	 * constructor which only allows to pass the comments.
	 * 
	 * @param comments
	 *            a list of <code>IComment</code> relevant for that particular
	 *            element.
	 */
	public AbstractProgramElement(ArrayList<IComment> comments) {
		// The list is kept by reference, not copied. A null list is allowed, and getComments then
		// returns null.
		this.comments = comments;
	}

	/**
	 * constructor which allows to pass the comments and the source information.
	 * The constructor still allows that the source information is
	 * <code>null</code>.
	 * 
	 * @param comments
	 *            a list of <code>IComment</code> relevant for that particular
	 *            element.
	 * @param sourceInformation
	 *            is a <code>SourceInformation</code> storing all relevant
	 *            information about origin of the code in the representation
	 *            here as a <code>ProgramElement</code>. This might be
	 *            <code>null</code> if there is no reference to source
	 *            information.
	 */
	public AbstractProgramElement(ArrayList<IComment> comments, ISourceInformation sourceInformation) {
		// Skipping null keeps the field at its default null, so hasSource reports false.
		this(comments);
		if (sourceInformation != null) {
			this.sourceInformation = sourceInformation;
		}
	}

	/**
	 * constructor which only allows to pass the source information.
	 * 
	 * @param sourceInformation
	 *            is a <code>SourceInformation</code> storing all relevant
	 *            information about origin of the code in the representation
	 *            here as a <code>ProgramElement</code>. This might be
	 *            <code>null</code> if there is no reference to source
	 *            information.
	 */
	protected AbstractProgramElement(ISourceInformation sourceInformation) {
		if (sourceInformation != null) {
			this.sourceInformation = sourceInformation;
		}
	}

	// IProgramElement

	/**
	 * returns the enclosing IModel <code>Model</code>.
	 */
	public IModel getModel() {
		return model;
	}

	/**
	 * returns the list of <code>IComment</code> relevant for that particular
	 * element. It does not include other comments of the whole model.
	 */
	public ArrayList<IComment> getComments() {
		return this.comments;
	}

	/**
	 * returns the source code of this program element, in case it originates
	 * from such source code. Otherwise, it returns null.
	 */
	public ISourceInformation getSourceInformation() {
		return sourceInformation;
	}

	/**
	 * returns whether the program element has some source, i.e. returns false
	 * if the sourceInformation is null and true if it is not null.
	 */
	public boolean hasSource() {
		if (sourceInformation != null) {
			return true;
		}
		return false;
	}

	/**
	 * Elements with children print as name(child1,child2,...), for example "Conjunction(p,q)".
	 * Children print recursively. A null or empty child collection prints the bare type name.
	 */
	public String toString() {
		if (this.hasChildren()) {
			Collection<? extends IProgramElement> children = this.getChildren();
			if (children == null || children.size() == 0) {
				return getElementTypeName();
			}
			StringBuffer sb = new StringBuffer();
			sb.append(getElementTypeName());
			boolean firstTime = true;
			sb.append("(");
			for (IProgramElement child : children) {
				if (firstTime) {
					firstTime = false;
				} else {
					sb.append(",");
				}
				sb.append(child.toString());
			}
			sb.append(")");
			return sb.toString();
		}
		return getElementTypeName();
	}

	/**
	 * returns the parent of that element which typically has to be of type
	 * <code>IProgramElement</code>.
	 * 
	 * @return the parent.
	 */
	public IProgramElement getParent() {
		return parent;
	}

	/**
	 * Only the direct parent is tested. If it does not match, the search recurses upwards. A
	 * stored null counts as a miss, so "no such ancestor" is recomputed on every call.
	 */
	@Override
	public IProgramElement getClosestAncestorOfType(Class<? extends IProgramElement> type, boolean storeInCache) {
		// Try to get the ancestor from the cache
		if (this.ancestorsForClassCache == null) {
			this.ancestorsForClassCache = new HashMap<Class<? extends IProgramElement>, IProgramElement>();
		}
		IProgramElement result = this.ancestorsForClassCache.get(type);
		if (result == null) {
			// Did not find the specified ancestor in the cache
			IProgramElement lParent = getParent();
			if (lParent != null) {
				if (type.isInstance(lParent)) {
					result = lParent;
				} else {
					// Recursive calls pass false, so only the element that was asked stores the
					// answer, not every element on the path.
					result = lParent.getClosestAncestorOfType(type, false);
				}
			}
			// Store the found parent in the cache
			if (storeInCache) {
				// When no ancestor matches, this puts null. The next lookup treats that as a miss
				// and walks up again.
				this.ancestorsForClassCache.put(type, result);
			}
		}
		// return the result
		return result;
	}

	// TODO: clear Descendents Cache when adding/removing stuff!!!!
	@Override
	public List<IProgramElement> getAllDescendantsOfType(Class<? extends IProgramElement> type, boolean storeInCache) {
		// Try to get the descendants from the cache
		if (this.descendantForClassCache == null) {
			this.descendantForClassCache = new HashMap<Class<? extends IProgramElement>, List<IProgramElement>>();
		}
		// The cached list is returned directly, so callers that modify it also modify the cache.
		// An empty result is non-null and is cached like any other.
		List<IProgramElement> result = this.descendantForClassCache.get(type);
		if (result == null) {
			// Did not find the specified descendants in the cache
			result = new ArrayList<IProgramElement>();
			// Check for self
			if (type.isInstance(this)) {
				// The element itself counts as its own descendant. Results come in pre-order: self
				// first, then each child's subtree in getChildren order.
				result.add(this);
			}
			// Check for children
			if (this.hasChildren()) {
				Collection<? extends IProgramElement> children = this.getChildren();
				for (IProgramElement child : children) {
					// Child lists are built with storeInCache false, so only this element caches
					// the combined result.
					result.addAll(child.getAllDescendantsOfType(type, false));
				}
			}
			// Store the found descendants in the cache
			if (storeInCache) {
				this.descendantForClassCache.put(type, result);
			}
		}
		// return the result
		return result;
	}

	/**
	 * returns whether a formula is function free, i.e. does not have terms
	 * which are function literals. Constants are not interpreted as functions
	 * of arity 0 here. Default value is false.
	 */
	public boolean isFunctionFree() {
		return false;
	}

	/**
	 * returns whether this is ground. Default value is false.
	 */
	public boolean isGround() {
		return false;
	}

	/**
	 * returns whether this is propositional. Default value is false.
	 */
	public boolean isPropositional() {
		return false;
	}

	/**
	 * returns the element that this element stands in relationship to. Such an
	 * attribute can be used to check whether an element appears for instance as
	 * the head of a rule, or in a comparison literal as the first term and so
	 * on. The interface <code>IProgramElementConcept</code> helps to define
	 * such concepts.
	 */
	public IProgramElementConcept<PE> getConcept() {
		return concept;
	}

	/**
	 * adds a program element listener.
	 * 
	 * @param listener
	 *            is the element that gets added as a listener.
	 */
	public void addProgramElementChangedListener(IProgramElementChangedListener listener) {
		if (this.programElementChangedListeners == null) {
			// The Vector is created on first registration, so getProgramElementChangedListeners
			// returns null until then.
			this.programElementChangedListeners = new Vector<IProgramElementChangedListener>(5);
		}
		// Duplicates are not rejected, so a listener added twice is notified twice.
		this.programElementChangedListeners.add(listener);
	}

	/**
	 * returns the complete list of listeners.
	 * 
	 * @return (note this might be null).
	 */
	public Vector<IProgramElementChangedListener> getProgramElementChangedListeners() {
		return this.programElementChangedListeners;
	}

	/**
	 * notifies all listeners with the corresponding program element changed
	 * event. This has to be triggered after changing the program element.
	 * 
	 * @param info
	 *            is the <code>IProgramElementChangedEvent</code> corresponding
	 *            to the changes just before this call.
	 */
	public void notifyProgramElementChangedListeners(IProgramElementChangedEvent info) {
		if (programElementChangedListeners != null) {
			// The for-each iterator of a Vector is fail-fast. A listener must not add or remove
			// listeners on this element while it is being notified.
			for (IProgramElementChangedListener listener : programElementChangedListeners) {
				listener.handleProgramElementChanged(this, info);
			}
		}
	}

	/**
	 * removes the listener from this program element.
	 * 
	 * @param listener
	 *            is the listener which shall get removed.
	 */
	public void removeProgramElementChangedListener(IProgramElementChangedListener listener) {
		if (programElementChangedListeners != null) {
			// Only the first occurrence of a listener registered more than once is removed.
			programElementChangedListeners.remove(listener);
		}
	}

	// IProperties

	public boolean isPropertyResettable(Object id) {
		return false;
	}

	public boolean isPropertySet(Object key) {
		// A key mapped to null counts as not set.
		if (properties != null && properties.containsKey(key) && properties.get(key) != null) {
			return true;
		}
		return false;
	}

	/**
	 * we provide a standard implementation which should be adapted if there is
	 * a suitable generic representation.
	 */
	public Object getEditableValue() {
		return null;
	}

	public Object getPropertyValue(Object key) {
		if (properties != null && properties.containsKey(key)) {
			// Returns null both for a missing key and for a key explicitly mapped to null.
			return properties.get(key);
		}
		return null;
	}

	/**
	 * This is a default implementation, which basically has to be overwritten
	 * if a resett is useful.
	 */
	public void resetPropertyValue(Object id) {
	}

	public Map<Object, Object> getProperties() {
		return properties;
	}

	public void setPropertyValue(Object key, Object value) {
		if (properties == null) {
			// The map is created lazily with a small capacity, since most elements carry few or no
			// properties.
			properties = new HashMap<Object, Object>(2);
		}
		properties.put(key, value);
	}

	/**
	 * In case there is an <code>IAdaptionStrategy</code>, the adaption strategy
	 * is employed, else it returns null.
	 */
	public Object getAdapter(Class adapterClass) {
		if (strat != null) {
			return strat.getAdapter(this, adapterClass);
		}
		return null;
	}

	/**
	 * sets the adaption strategy. It is by default set to null.
	 * 
	 * @param strat
	 *            is the strategy to use for adaption of this object.
	 */
	public void setAdaptionStrategy(IAdaptionStrategy strat) {
		this.strat = strat;
	}

	// IPredicateSymbolParent

	public boolean hasPredicateSymbols() {
		List<IPredicateSymbol> predicateSymbols = getAllPredicateSymbols();
		if (predicateSymbols != null && predicateSymbols.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * returns a list of all predicate symbols in the subtree of this element
	 * including itself.
	 */
	public List<IPredicateSymbol> getAllPredicateSymbols() {
		// The list is built once and reused until clearAllCache resets the flag. Symbols come from
		// the children only, in child order, with duplicates kept. This base class contributes
		// none of its own.
		if (!predicateSymbolsCached) {
			predicateSymbols = new ArrayList<IPredicateSymbol>();
			if (this.hasChildren()) {
				Collection<? extends IProgramElement> children = this.getChildren();
				for (IProgramElement child : children) {
					// The hasPredicateSymbols call already builds and caches the child's list, so
					// the following getAllPredicateSymbols call reuses it.
					if (child.hasPredicateSymbols()) {
						predicateSymbols.addAll(child.getAllPredicateSymbols());
					}
				}
			}
			predicateSymbolsCached = true;
		}
		return predicateSymbols;
	}

	/**
	 * returns a list of all predicate symbols in the subtree of this element
	 * including itself which have the specified identifier.
	 */
	public List<IPredicateSymbol> getPredicateSymbolsWithIdentifier(String identifier) {
		if (predicatesWithID == null) {
			predicatesWithID = new HashMap<String, List<IPredicateSymbol>>();
		}
		// containsKey is used rather than a null check, so an empty result for an identifier is
		// cached too. Every symbol must have a non-null identifier, or equals below throws.
		if (!predicatesWithID.containsKey(identifier)) {
			List<IPredicateSymbol> predicates = getAllPredicateSymbols();
			ArrayList<IPredicateSymbol> result = new ArrayList<IPredicateSymbol>();
			for (IPredicateSymbol predicate : predicates) {
				if (predicate.getIdentifier().equals(identifier)) {
					result.add(predicate);
				}
			}
			// The list is trimmed because it stays cached. It reflects the symbol list as of the
			// first request for this identifier.
			result.trimToSize();
			predicatesWithID.put(identifier, result);
			return result;
		} else {
			return predicatesWithID.get(identifier);
		}
	}

	// IConstantSymbolParent

	public boolean hasConstantSymbols() {
		List<IConstantSymbol> constantSymbols = getAllConstantSymbols();
		if (constantSymbols != null && constantSymbols.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * returns a list of all constant symbols in the subtree of this element
	 * including itself.
	 */
	public List<IConstantSymbol> getAllConstantSymbols() {
		if (!constantSymbolsCached) {
			constantSymbols = new ArrayList<IConstantSymbol>();
			if (this.hasChildren()) {
				Collection<? extends IProgramElement> children = this.getChildren();
				for (IProgramElement child : children) {
					if (child.hasConstantSymbols()) {
						constantSymbols.addAll(child.getAllConstantSymbols());
					}
				}
			}
			constantSymbolsCached = true;
		}
		return constantSymbols;
	}

	/**
	 * returns a list of all constant symbols in the subtree of this element
	 * including itself which have the specified identifier.
	 */
	public List<IConstantSymbol> getConstantSymbolsWithIdentifier(String identifier) {
		if (constantsWithID == null) {
			constantsWithID = new HashMap<String, List<IConstantSymbol>>();
		}
		if (!constantsWithID.containsKey(identifier)) {
			List<IConstantSymbol> constants = getAllConstantSymbols();
			ArrayList<IConstantSymbol> result = new ArrayList<IConstantSymbol>();
			for (IConstantSymbol constant : constants) {
				if (constant.getIdentifier().equals(identifier)) {
					result.add(constant);
				}
			}
			result.trimToSize();
			constantsWithID.put(identifier, result);
			return result;
		} else {
			return constantsWithID.get(identifier);
		}
	}

	/**
	 * clears the symbol, ancestor and descendant caches of this program element. This has
	 * to be done when changing something to update.
	 * 
	 * Probably you will have to override this in specilization classes
	 */
	protected void clearAllCache() {
		// Only this element's caches are reset. Ancestors that cached symbol lists including this
		// subtree keep them, so each affected element must be cleared.
		predicateSymbolsCached = false;
		predicateSymbols = null;
		predicatesWithID = null;
		constantSymbolsCached = false;
		constantSymbols = null;
		constantsWithID = null;
		this.ancestorsForClassCache = null;
		this.descendantForClassCache = null;
	}

	@Override
	public Collection<? extends IProgramElement> getChildren() {
		// The default is a leaf: hasChildren is false, so recursive traversals stop here.
		return null;
	}

	@Override
	public boolean hasChildren() {
		return false;
	}

	@Override
	public URL getIconLocation() {
		return null;
	}

	/**
	 * lets the visiting strategy of the visitor visit this element.
	 */
	@Override
	public void accept(IVisitor visitor) {
		// The visitor's strategy decides how this element is handled and whether children are
		// visited.
		visitor.getVisitingStrategy().visit(visitor, this);
	}
}
