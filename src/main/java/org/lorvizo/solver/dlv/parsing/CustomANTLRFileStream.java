/*
 * File-backed ANTLR character stream that also reports the index of its next character through
 * ICustomANTLRInputStream.
 */
package org.lorvizo.solver.dlv.parsing;

import java.io.IOException;

import org.antlr.runtime.ANTLRFileStream;

public class CustomANTLRFileStream extends ANTLRFileStream implements ICustomANTLRInputStream
{
	public CustomANTLRFileStream(String fileName) throws IOException
	{
		super(fileName);
	}

	public CustomANTLRFileStream(String fileName, String encoding) throws IOException
	{
		super(fileName, encoding);
	}

	@Override
	public int getCurrentPosition()
	{
		return this.p;
	}
}
