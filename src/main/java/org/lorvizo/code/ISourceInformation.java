package org.lorvizo.code;

/**
 * SourceInformation starts with core, editing and entire as one shared region. They differ only
 * after a setter replaces one. Special regions are looked up by a free-form name and are null when
 * absent.
 */
public interface ISourceInformation {

	/**
	 * In the core region, there are no rows, columns and elements which are only created for
	 * user convenience. This region can be seen as the region a parser extracted
	 * semantical information from.
	 * The other regions include more. Commas, semicolons, etc. for example.
	 * @return the core region
	 */
	public ISourceRegion getCoreRegion();
	
	/**
	 * Entire information contains not only this <tt>delegator</tt> alone,
	 * but all subjects which are nested within <tt>delegator</tt>.
	 * This is the entire region to be deleted in a merge step, for example.
	 * @return Entire source information.
	 */
	public ISourceRegion getEntireRegion();
	
	/**
	 * Editing region contains all
	 * the content (and its surrounding) which is needed to affect this element.
	 * Commas, for example, are contained here.
	 * @return Content to be edited
	 */
	public ISourceRegion getEditingRegion();
	
	/**
	 * Special regions are special to one kind of element. Add the region under a
	 * name through {@link SourceInformation#setSpecialRegion(String, ISourceRegion)} and it
	 * can be retrieved using {@link #getSpecialRegion(String)} using the same <tt>name</tt>.
	 * @param name Name of the region
	 * @return a special region or null, if there is none.
	 */
	public ISourceRegion getSpecialRegion(String name);
	
}
