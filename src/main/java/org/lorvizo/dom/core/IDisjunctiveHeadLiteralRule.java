/*
 * Narrows a head rule so that its head is a disjunction whose members are literals of type HL.
 */
package org.lorvizo.dom.core;

public interface IDisjunctiveHeadLiteralRule<HL extends ILiteral, DL extends IDisjunction<HL>> extends IHeadRule<DL> {
    DL getHead();
}
