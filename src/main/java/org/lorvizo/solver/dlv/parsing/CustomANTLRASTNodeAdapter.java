/*
 * Tree adaptor that builds CustomANTLRASTNode instances for the DLV parser and gives each node a
 * source region. It turns a token's line and column into an absolute offset through a
 * caller-supplied map from line number to that line's starting offset. Every line a token lies on
 * needs an entry in this map. Error nodes without a stop token get one recovered from the token
 * stream.
 */
package org.lorvizo.solver.dlv.parsing;

import java.util.HashMap;

import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import org.antlr.runtime.tree.CommonTreeAdaptor;
import org.lorvizo.code.SourceRegion;

public class CustomANTLRASTNodeAdapter extends CommonTreeAdaptor
{
	private HashMap<Integer, Integer> lineStartOffsets;

	public CustomANTLRASTNodeAdapter(HashMap<Integer, Integer> lineStartOffsets)
	{
		this.lineStartOffsets = lineStartOffsets;
	}

	@Override
	public CustomANTLRASTNode create(Token payload)
	{
		return new CustomANTLRASTNode(payload);
	}

	@Override
	public Object dupNode(Object t)
	{
		if (t == null)
			return null;
		return ((CustomANTLRASTNode) t).dupNode();
	}

	@Override
	public void setTokenBoundaries(Object t, Token startToken, Token stopToken)
	{
		if (t instanceof CustomANTLRASTNode)
		{
			CustomANTLRASTNode node = (CustomANTLRASTNode) t;
			if (stopToken == null && node instanceof CustomANTLRASTErrorNode)
			{
				CustomANTLRASTErrorNode errorNode = (CustomANTLRASTErrorNode) node;
				// With no stop token, the error region ends at the token just before the one where
				// the exception was raised.
				if (errorNode.input instanceof CommonTokenStream) stopToken = ((CommonTokenStream) errorNode.input).get(errorNode.getTrappedException().index - 1);
			}
			// A rule that read no token at the start of the input, such as an empty program, has
			// no stop token either; its region is its start token.
			if (stopToken == null) stopToken = startToken;
			if (startToken.getTokenIndex() >= 0) node.setSourceRegion(new SourceRegion(getAbsolutePositionOf(startToken.getLine(), startToken.getCharPositionInLine()),
					getAbsolutePositionOf(stopToken.getLine(), stopToken.getCharPositionInLine()) + stopToken.getText().length() - 1, startToken.getLine(), startToken
							.getCharPositionInLine()));
			else
				node.setSourceRegion(new SourceRegion(getAbsolutePositionOf(stopToken.getLine(), stopToken.getCharPositionInLine()),
						getAbsolutePositionOf(stopToken.getLine(), stopToken.getCharPositionInLine()) + stopToken.getText().length() - 1, stopToken.getLine(), stopToken
								.getCharPositionInLine()));
		}
		super.setTokenBoundaries(t, startToken, stopToken);
	}

	private int getAbsolutePositionOf(int line, int charPositionInLine)
	{
		return lineStartOffsets.get(line) + charPositionInLine;
	}

	public CustomANTLRASTErrorNode errorNode(TokenStream input, Token start, Token stop, RecognitionException e)
	{
		if (stop == null) stop = input.get(e.index - 1);
		Token errorToken = createToken(DLVParser.ERROR, e.getLocalizedMessage());
		return new CustomANTLRASTErrorNode(errorToken, input, start, stop, e);
	}
}
