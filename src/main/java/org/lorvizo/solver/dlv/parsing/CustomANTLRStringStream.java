/*
 * ANTLR character stream over a string or char array that reports the index of its next character
 * through ICustomANTLRInputStream.
 */
package org.lorvizo.solver.dlv.parsing;

import org.antlr.runtime.ANTLRStringStream;

public class CustomANTLRStringStream extends ANTLRStringStream implements ICustomANTLRInputStream
{
	public CustomANTLRStringStream()
	{
		super();
	}

	public CustomANTLRStringStream(String input)
	{
		super(input);
	}

	public CustomANTLRStringStream(char[] data, int numberOfActualCharsInArray)
	{
		super(data, numberOfActualCharsInArray);
	}

	@Override
	public int getCurrentPosition()
	{
		return this.p;
	}
}
