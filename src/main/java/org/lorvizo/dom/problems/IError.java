/*
 * Marks problems that count as errors; it adds no members to IProblem.
 */
package org.lorvizo.dom.problems;

public interface IError extends IProblem {
	 
}
