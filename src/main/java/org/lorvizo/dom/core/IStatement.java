/*
 * Marker for statements, which programs hold separately from rules.
 */
package org.lorvizo.dom.core;

public interface IStatement extends IProgramElement {

}
