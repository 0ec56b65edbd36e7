/*
 * Semantic entity type for interpretations; ILiteralSetInterpretation refines it to sorted literal
 * sets.
 */
package org.lorvizo.semantics.interpretation;

import org.lorvizo.semantics.ISemanticEntity;

public interface IInterpretation extends ISemanticEntity {
}
