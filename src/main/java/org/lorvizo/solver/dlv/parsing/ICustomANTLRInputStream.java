/*
 * Lets custom character streams report their current read position uniformly.
 */
package org.lorvizo.solver.dlv.parsing;

public interface ICustomANTLRInputStream
{
	public int getCurrentPosition();
}
