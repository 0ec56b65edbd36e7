/*
 * Semantics subtype with no members of its own beyond ISemantics.
 */
package org.lorvizo.semantics;

public interface IMultiModelSemantics extends ISemantics {
	
}
