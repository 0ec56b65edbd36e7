/*
 * Callback for change notifications from program elements; the string provider implements it to
 * drop cached text.
 */
package org.lorvizo.dom.auxiliary;

import java.util.EventListener;

import org.lorvizo.dom.core.IProgramElement;

public interface IProgramElementChangedListener extends EventListener {

    public void handleProgramElementChanged(IProgramElement programElement, IProgramElementChangedEvent info);

}
