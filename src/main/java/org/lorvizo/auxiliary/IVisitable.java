package org.lorvizo.auxiliary;

/**
 * Counterpart of {@link IVisitor}.
 * This interfaces lets elements accept a visitors and then let
 * it visit them as long as they accept it.
 */
public interface IVisitable {

	/**
	 * Accept a visitor and let him do his job.
	 * @param visitor A {@link IVisitor} which is ready to do something with this {@link IVisitable}.
	 */
	public void accept(IVisitor visitor);
	
}
