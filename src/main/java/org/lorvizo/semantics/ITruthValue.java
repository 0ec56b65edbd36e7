/*
 * Semantic entity type for truth values; AbstractTruthValue supplies three constants of it.
 */
package org.lorvizo.semantics;

public interface ITruthValue extends ISemanticEntity {
}
