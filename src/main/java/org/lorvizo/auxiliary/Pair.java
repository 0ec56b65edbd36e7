package org.lorvizo.auxiliary;

import java.util.Objects;

/**
 * General class pair tries to help to store small amounts
 * of elements in a class and be therefore comfortable in
 * some cases. The components cannot be changed after creation.
 */
public class Pair<T1, T2> {

	/**
	 * No setters exist, so both components keep the values given to the constructor.
	 */
	private T1 component1;
	private T2 component2;
	
	/**
	 * Creates a new pair with two components in it.
	 * @param component1 First component
	 * @param component2 Second component
	 */
	public Pair(T1 component1, T2 component2) {
		this.component1 = component1;
		this.component2 = component2;
	}
	
	/**
	 * Retrieves the first component of the pair.
	 * @return First component
	 */
	public T1 getComponent1() {
		return component1;
	}
	
	/**
	 * Retrieves the second component of the pair.
	 * @return Second component
	 */
	public T2 getComponent2() {
		return component2;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Components are compared with their own equals, in order. A non-pair falls back to
		// Object.equals, which compares identity and so returns false here.
		if (obj instanceof Pair<?, ?>) {
			Pair<?, ?> opair = (Pair<?, ?>)obj;
			return component1.equals(opair.component1) && component2.equals(opair.component2);
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * Built from both components, so pairs that are equal have the same hash code.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(component1, component2);
	}
}
