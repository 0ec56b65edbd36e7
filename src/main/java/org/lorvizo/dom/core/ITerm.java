/*
 * Terms are program elements comparable against any object; there are no other members.
 */
package org.lorvizo.dom.core;

public interface ITerm extends IProgramElement, Comparable<Object> {

}
