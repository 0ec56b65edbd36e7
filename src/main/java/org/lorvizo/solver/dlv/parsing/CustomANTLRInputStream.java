/*
 * ANTLR character stream read from a java.io.InputStream that reports its current position through
 * ICustomANTLRInputStream. Each constructor passes its arguments to ANTLRInputStream, which reads
 * the whole input during construction and can throw IOException.
 */
package org.lorvizo.solver.dlv.parsing;

import java.io.IOException;
import java.io.InputStream;

import org.antlr.runtime.ANTLRInputStream;

public class CustomANTLRInputStream extends ANTLRInputStream implements ICustomANTLRInputStream
{
	public CustomANTLRInputStream()
	{
		super();
	}

	public CustomANTLRInputStream(InputStream input) throws IOException
	{
		super(input);
	}

	public CustomANTLRInputStream(InputStream input, int size) throws IOException
	{
		super(input, size);
	}

	public CustomANTLRInputStream(InputStream input, String encoding) throws IOException
	{
		super(input, encoding);
	}

	public CustomANTLRInputStream(InputStream input, int size, String encoding) throws IOException
	{
		super(input, size, encoding);
	}

	public CustomANTLRInputStream(InputStream input, int size, int readBufferSize, String encoding) throws IOException
	{
		super(input, size, readBufferSize, encoding);
	}

	@Override
	public int getCurrentPosition()
	{
		// p is the index, within the buffered data, of the next character to read.
		return this.p;
	}
}
