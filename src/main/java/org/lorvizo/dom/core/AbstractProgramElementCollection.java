package org.lorvizo.dom.core;

import java.util.Collection;
import java.util.Iterator;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.auxiliary.IProgramElementCollection;

/**
 * an abstract superclass for program element collections <code>COLL</code>
 * which contain program elements of the common type <code>PE</code> typically
 * used as an implementation of an <code>IProgramElementCollection</code>. In
 * order to return the treated type, the structure allows a subtype
 * <code>PEC</code> of the said abstract class.
 * 
 */
public abstract class AbstractProgramElementCollection<COLL extends Collection<PE>, PE extends IProgramElement, PEC extends AbstractProgramElementCollection<?, ?, ?>> extends AbstractProgramElement<PEC>
        implements IProgramElementCollection<PE> {

	/**
	 * the actual collection of program elements of the mentioned type
	 * <code>PE</code>.
	 */
	protected COLL programElements;

	/**
	 * constructor which takes the collection, which might already contain
	 * some elements.
	 */
	protected AbstractProgramElementCollection(COLL coll) {
		// The collection is kept by reference, so outside changes to it show up here. Comments
		// stay null with this constructor.
		this.programElements = coll;
	}

	/**
	 * constructor which takes the collection and the source information, where
	 * the latter can be null.
	 */
	protected AbstractProgramElementCollection(COLL coll, ISourceInformation sourceInformation) {
		// Only the source information is passed up, so comments stay null here as well.
		super(sourceInformation);
		this.programElements = coll;
	}

	// Collection

	/**
	 * adds the program element to the internal collection.
	 * 
	 * @return the result of <code>Collection.add(Object o)</code> on the
	 *         internal collection.
	 */
	public boolean add(PE element) {
		// Adding does not set the element's parent, clear any cache or notify listeners. Callers
		// must do whatever of that they need.
		return programElements.add(element);
	}

	public boolean addAll(Collection<? extends PE> elements) {
		return programElements.addAll(elements);
	}

	public void clear() {
		programElements.clear();
	}

	public boolean contains(Object o) {
		return programElements.contains(o);
	}

	public boolean containsAll(Collection<?> c) {
		return programElements.containsAll(c);
	}

	public boolean isEmpty() {
		return programElements.isEmpty();
	}

	public Iterator<PE> iterator() {
		return programElements.iterator();
	}

	public boolean remove(Object o) {
		return programElements.remove(o);
	}

	public boolean removeAll(Collection<?> c) {
		return programElements.removeAll(c);
	}

	public boolean retainAll(Collection<?> c) {
		return programElements.retainAll(c);
	}

	public int size() {
		return programElements.size();
	}

	public Object[] toArray() {
		return programElements.toArray();
	}

	public <T> T[] toArray(T[] a) {
		return programElements.toArray(a);
	}

	// IProgramElementCollection

	/**
	 * The children of that element is the collection of elements.
	 */
	public COLL getChildren() {
		// Returns the live internal collection, not a copy.
		return programElements;
	}

	public boolean hasChildren() {
		// programElements must be non-null. An empty collection counts as having no children, and
		// toString then prints only the type name.
		if (programElements.size() > 0) {
			return true;
		}
		return false;
	}
}
