/*
 * Marks problems about something required being absent, as MissingPropertyError does.
 */
package org.lorvizo.dom.problems;

public interface IMissingProblem extends IProblem {
}
