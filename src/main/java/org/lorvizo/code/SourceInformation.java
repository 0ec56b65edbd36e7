package org.lorvizo.code;

import java.util.HashMap;
import java.util.Map;

/**
 * For more information about this structure, see {@link ISourceInformation}.
 */
public class SourceInformation implements ISourceInformation {
	
	private ISourceRegion entireRegion;
	private ISourceRegion coreRegion;
	private ISourceRegion editingRegion;
	/**
	 * Created on the first setSpecialRegion call, so lookups before that return null.
	 */
	private Map<String, ISourceRegion> specialRegions = null;
	
	/**
	 * Creates a source location for an element. The given region is used
	 * as core, editing and entire region at first; they can be changed
	 * through the setters afterwards.
	 * @param region The initial region of the source location.
	 */
	public SourceInformation(ISourceRegion region) {
		// The same region object fills all three roles until a setter replaces one of them.
		this.entireRegion = region;
		this.coreRegion = region;
		this.editingRegion = region;
	}
	
	@Override
	public ISourceRegion getCoreRegion() {
		return coreRegion;
	}

	@Override
	public ISourceRegion getEditingRegion() {
		return editingRegion;
	}

	@Override
	public ISourceRegion getEntireRegion() {
		return entireRegion;
	}

	@Override
	public ISourceRegion getSpecialRegion(String name) {
		if (specialRegions != null) {
			return specialRegions.get(name);
		} else {
			return null;
		}
	}

	public void setCoreRegion(ISourceRegion coreRegion) {
		this.coreRegion = coreRegion;
	}

	public void setEditingRegion(ISourceRegion editingRegion) {
		this.editingRegion = editingRegion;
	}

	public void setEntireRegion(ISourceRegion entireRegion) {
		this.entireRegion = entireRegion;
	}

	public void setSpecialRegion(String name, ISourceRegion region) {
		if (specialRegions == null) {
			specialRegions = new HashMap<String, ISourceRegion>();
		}
		// A second region under the same name replaces the first.
		specialRegions.put(name, region);
	}
}
