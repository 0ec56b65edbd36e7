/*
 * Marker type with no members, for the info passed to change listeners.
 */
package org.lorvizo.dom.auxiliary;

public interface IProgramElementChangedEvent {
}
