/*
 * A DLV variable term: a thin subclass of the generic variable symbol that names itself by the id
 * given at construction.
 */
package org.lorvizo.solver.dlv.dom;

import java.util.ArrayList;

import org.lorvizo.code.ISourceInformation;
import org.lorvizo.dom.core.AbstractVariableSymbol;
import org.lorvizo.dom.core.IComment;

public class DLVVariableSymbol extends AbstractVariableSymbol<DLVVariableSymbol> implements IDLVTerm
{
	public DLVVariableSymbol(String id)
	{
		super(id);
	}

	public DLVVariableSymbol(String id, ArrayList<IComment> comments, ISourceInformation sourceInformation)
	{
		super(id, comments, sourceInformation);
	}

	@Override
	public String getElementTypeName()
	{
		return "DLV Variable";
	}

	@Override
	public String getIdentifier()
	{
		// The identifier is the raw id, with no prefix or formatting added.
		return id;
	}
}
