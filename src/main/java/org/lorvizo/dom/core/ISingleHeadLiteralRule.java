/*
 * A head rule whose head is narrowed to one literal of type HL.
 */
package org.lorvizo.dom.core;

public interface ISingleHeadLiteralRule<HL extends ILiteral> extends IHeadRule<HL> {
    public HL getHead();
}
