/*
 * An exception that carries the program element it concerns along with its message, so handlers
 * can report or locate the element that caused the failure.
 */
package org.lorvizo.dom.core;

import org.lorvizo.LORVIZOException;

public class IllegalProgramElementException extends LORVIZOException {

    private static final long serialVersionUID = 7217479669370671640L;

    private IProgramElement programElement;

    public IllegalProgramElementException(IProgramElement programElement, String message) {
        super(message);
        this.programElement = programElement;
    }

    public IProgramElement getProgramElement() {
        return programElement;
    }
}
