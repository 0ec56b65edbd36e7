/*
 * Single shared model that holds the list of loaded programs as its children. The static instance
 * is created when the class loads and is returned by getModelInstance, so all callers share one
 * programs list. Adding or replacing a program notifies this element's change listeners with an
 * event naming the programs involved.
 */
package org.lorvizo.dom.core;

import java.util.ArrayList;
import java.util.Collection;

import org.lorvizo.dom.auxiliary.ChildProgramElementAddedEvent;
import org.lorvizo.dom.auxiliary.ChildProgramElementReplacedEvent;

public class Model extends AbstractProgramElement<Model> implements IModel {

    private static Model model = new Model();

    private ArrayList<IProgram<?, ?>> programs = new ArrayList<>();

    public static Model getModelInstance() {
        return model;
    }

    @Override
    public String getElementTypeName() {
        return null;
    }

    @Override
    public Collection<? extends IProgramElement> getChildren() {
        return programs;
    }

    @Override
    public boolean hasChildren() {
        if (programs.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public ArrayList<? extends IProgram<?, ?>> getPrograms() {
        return programs;
    }

    public void addProgram(IProgram<?, ?> program) {
        programs.add(program);
        this.notifyProgramElementChangedListeners(new ChildProgramElementAddedEvent(this, program));
    }

    public void replaceProgram(IProgram<?, ?> old, IProgram<?, ?> program) {
        // Removes the first entry equal to old and appends the new program at the end, so a
        // replacement moves to the last position. If old is absent, the new program is still
        // added.
        programs.remove(old);
        programs.add(program);
        this.notifyProgramElementChangedListeners(new ChildProgramElementReplacedEvent(this, old, program));
    }

    public void removeProgram(IProgram<?, ?> program) {
        programs.remove(program);
    }
}
