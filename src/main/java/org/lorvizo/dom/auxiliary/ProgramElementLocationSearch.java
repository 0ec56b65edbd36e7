package org.lorvizo.dom.auxiliary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.lorvizo.code.ISourceRegion;
import org.lorvizo.code.NoSourceException;
import org.lorvizo.dom.core.IProgramElement;

/**
 * Search for an element at a given source code range. 
 * If the document object model of the source is available, return all matching elements. 
 *
 */
public class ProgramElementLocationSearch {


	/**
	 * Get a list of program elements whose source regions overlap the range startPosition to endPosition.  
	 * One ore more elements may be returned. 
	 * 
	 * @param parent Search recursively starting from this element.
	 * @param startPosition
	 * @param endPosition
	 * @return A list of elements that are at the given location with fall-through priority (parent-first).
	 * No element would be returned if the passed element is null. An empty list would be returned if no source information were available.
	 */
	public static List<IProgramElement> getProgramElementsAt(IProgramElement parent, int startPosition, int endPosition) throws NoSourceException  {
		if (parent != null) {
			ArrayList<IProgramElement> result = new ArrayList<IProgramElement>();
			// Elements without source are skipped, but their children are still searched. A result
			// may hold descendants of an element it does not list, in depth-first,
			// parent-before-children order.
			if (parent.hasSource() && isAt(parent, startPosition, endPosition)) { 
				result.add(parent);
			}
			if (parent.hasChildren()) {
				Collection<? extends IProgramElement> children = parent.getChildren();
				for (IProgramElement pe: children) {
					result.addAll(getProgramElementsAt(pe,startPosition, endPosition));
				}
				return result;
			} else {
				return result; 
			}
		} else {
			// A null element yields an empty list, never null.
			return new ArrayList<IProgramElement>(0);
		}
	}

	/** 
	 * Return true if the source region of the programElement overlaps the range startPosition to endPosition.
	 */
	protected static boolean isAt(IProgramElement programElement, int startPosition, int endPosition) throws NoSourceException {
		ISourceRegion sr = programElement.getSourceInformation().getEntireRegion();
		int parentStart = sr.getOffset();
		int parentEnd = sr.getStopPosition();
        // Overlap is inclusive at both ends. A region from 10 to 20 matches the queries 20 to 25
        // and 5 to 10, but not 21 to 25.
        if ((startPosition <= parentEnd) && (parentStart <= endPosition)) {
        	return true;
        } else {
        	return false;
        }

	}
}
