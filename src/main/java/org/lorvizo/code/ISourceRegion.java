package org.lorvizo.code;

/**
 * In SourceRegion the stop position is inclusive and the offset equals the start. Length is
 * therefore stop minus start plus one.
 */
public interface ISourceRegion {

	/**
	 * Returns the start position as counted from the beginning of a file
	 * @return start position of the region
	 */
	public int getStartPosition();
	
	/**
	 * Returns the stop position as counted from the beginning of a file
	 * @return stop position of the region
	 */
	public int getStopPosition();
	
	/**
	 * Returns the length of the code region
	 * @return length in characters
	 */
	public int getLength();
	
	/**
	 * Offset of the region.
	 * @return offset of this region
	 */
	public int getOffset();
	
	/**
	 * Returns the line the startPosition is at.
	 * @return line
	 */
	public int getLine();
	
	/**
	 * Returns the relative char position within the line, the startPosition is at.
	 * @return relative char position within the line.
	 */
	public int getCharPositionInLine();
	
	/**
	 * Returns a type representation of the type of this character range
	 * @return Type like a fully-referenced element name
	 */
	public String getType();
	
}
