package org.lorvizo.auxiliary;

/**
 * getAdapter takes a raw Class, so callers must check the result for null and cast it themselves.
 */
public interface IAdaptableObject {

	/**
	 * Returns an adapter for the given class.
	 * @param adapter The adapter class to look for.
	 * @return Object which can be casted to the given class, or null if this object does not have an available adapter
	 */
	public Object getAdapter(Class adapter);
	
	/**
	 * Sets the strategy to generate an adaption.
	 */
	public void setAdaptionStrategy(IAdaptionStrategy strategy);
	
}
