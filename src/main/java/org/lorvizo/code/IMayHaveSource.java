package org.lorvizo.code;

/**
 * This interface says something may have a source.
 */
public interface IMayHaveSource {
	
	/**
	 * Call this before getSourceInformation, which assumes that a source exists.
	 */
	public boolean hasSource();
	
	/**
	 * Retrieves the source.
	 * @return the source. Please check for source existence using {@link #hasSource()} first.
	 */
	public ISourceInformation getSourceInformation();
	
}
