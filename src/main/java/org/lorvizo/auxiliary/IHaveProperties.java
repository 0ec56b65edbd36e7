package org.lorvizo.auxiliary;

/**
 * Have properties and let them also be edited.
 */
public interface IHaveProperties {

	/**
	 * Check if a property can be reset.
	 * @param propertyID ID of the property to be checked.
	 * @return true if the property can be reseted.
	 */
	public boolean isPropertyResettable(Object propertyID);

	/**
	 * Check to see if a property has a non-default value.
	 * @param propertyID ID of the property to be checked.
	 * @return true if the property has a non-default value and can be reset.
	 */
	public boolean isPropertySet(Object propertyID);
	
	/**
	 * Returns an editable Value, which represents the other object's properties <i>propIDs</i>.
	 * Note that this method should only return editable value, if the object's content can really be edited.
	 * If you want to set a property, remember to use {@link IHaveProperties#setPropertyValue(Object, Object)} instead.
	 * @return Editable value of the other object's properties, null if not editable.
	 */
	public Object getEditableValue();

	/**
	 * Returns the value of a property.
	 * @param propertyID ID of the property to find the value.
	 * @return the value of a property
	 */
	public Object getPropertyValue(Object propertyID);

	/**
	 * Resets a property to the default value.
	 * @param propertyID ID of the property to be reset.
	 */
	public void resetPropertyValue(Object propertyID);
	
	/**
	 * Sets the value of a property.
	 * @param propertyID ID of the property to be set.
	 * @param newValue the new value for the property.
	 */
	public void setPropertyValue(Object propertyID, Object newValue);
	
}
