package org.lorvizo.auxiliary;

/**
 * Receives the adapted object as a parameter, so one strategy instance can serve several objects.
 */
public interface IAdaptionStrategy {

	/**
	 * Implement this method to return an adapter for an object <tt>who</tt>.
	 * @param who The object to be adapted
	 * @param adapter The adapter class wanted
	 * @return The adapted object
	 */
	public Object getAdapter(IAdaptableObject who, Class<?> adapter);
	
}
