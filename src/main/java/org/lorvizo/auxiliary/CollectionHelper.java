package org.lorvizo.auxiliary;

import java.util.Collection;

public class CollectionHelper {

	/**
	 * Checks if two collections intersect.
	 * @param c1 The first collection.
	 * @param c2 The second collection.
	 * @return true, if there is a cross section of both collections.
	 */
	public static boolean intersects(Collection<?> c1, Collection<?> c2) {
		Collection<?> help;
		// iterate over the smaller collection
		if (c1.size() > c2.size()) {
			help = c2;
			c2 = c1;
			c1 = help;
		}
		// Only the local references were swapped, so the loop runs over the smaller one. Empty
		// input yields false, and null input fails on size().
		for (Object o : c1) {
			if (c2.contains(o)) {
				return true;
			}
		}
		return false;
	}
	
}
