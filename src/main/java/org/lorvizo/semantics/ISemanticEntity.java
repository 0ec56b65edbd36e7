/*
 * Common marker type for semantic objects; truth values and interpretations both extend it.
 */
package org.lorvizo.semantics;

public interface ISemanticEntity {
}
