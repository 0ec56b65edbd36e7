/*
 * A program type, described only by its name.
 */
package org.lorvizo.dom.core;

public interface IProgramType {
	public String getName();
}
