package org.lorvizo.code;

/**
 * A range of intergers which represents a range of positions in a file.
 */
public class SourceRegion implements ISourceRegion {
	
	/**
	 * Stays null until setType is called, because no constructor sets it.
	 */
	private String type;
	private int startPosition;
	private int stopPosition;
	private int line;
	private int charPositionInLine;
	private int length;
	
	/**
	 * Create a new source region of an code element.
	 * @param startPosition Start position of the constructed code element
	 * @param stopPosition  Stop position of the constructed code element.
	 * @param line See {@link SourceRegion#line}.
	 * @param charPositionInLine See {@link SourceRegion#charPositionInLine}.
	 */
	public SourceRegion(int startPosition, int stopPosition, int line, int charPositionInLine) {
		this.startPosition = startPosition;
		this.stopPosition = stopPosition;
		this.line = line;
		this.charPositionInLine = charPositionInLine;
		// Stop is inclusive, so start 10 and stop 14 give length 5. The length is computed once
		// here and is not recomputed later.
		length = stopPosition - startPosition + 1;
	}
	
	@Override
	public int getStartPosition() {
		return startPosition;
	}

	@Override
	public int getStopPosition() {
		return stopPosition;
	}

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public int getLine() {
		return line;
	}

	@Override
	public int getCharPositionInLine() {
		return charPositionInLine;
	}

	@Override
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int getOffset() {
		return startPosition;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SourceRegion: ");
		sb.append(startPosition);
		sb.append(" - ");
		sb.append(stopPosition);
		sb.append(" (");
		sb.append(line);
		sb.append(":");
		sb.append(charPositionInLine);
		sb.append(";");
		sb.append(length);
		sb.append(")");
		return sb.toString();
	}
}
