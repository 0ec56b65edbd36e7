package org.lorvizo.solver.dlv.parsing;

import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * Tree node standing for input from start to stop that failed to parse. It keeps the exception
 * the parser trapped and the token stream it read; its region is set by the adapter.
 */
public class CustomANTLRASTErrorNode extends CustomANTLRASTNode
{
	TokenStream input;

	private RecognitionException trappedException;

	public CustomANTLRASTErrorNode(Token errorToken, TokenStream input, Token start, Token stop, RecognitionException e)
	{
		super(errorToken);
		this.input = input;
		this.trappedException = e;
	}

	public RecognitionException getTrappedException()
	{
		return trappedException;
	}
}
