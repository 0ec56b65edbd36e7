/*
 * The contract that every node in the program tree fulfils, joining the source, property, symbol
 * query, parent and child, adapter and visitor views. Each element has a settable parent link and
 * a lookup of its closest ancestor of a given type, while getChildren leads downward. Elements
 * also keep change listeners, which are registered, removed and notified through this interface,
 * along with attached comments, a property map and an icon location.
 */
package org.lorvizo.dom.core;

import java.net.URL;
import java.util.List;
import java.util.Map;

import org.lorvizo.auxiliary.IAdaptableObject;
import org.lorvizo.auxiliary.IHaveProperties;
import org.lorvizo.auxiliary.IVisitable;
import org.lorvizo.code.IMayHaveSource;
import org.lorvizo.dom.auxiliary.IProgramElementChangedEvent;
import org.lorvizo.dom.auxiliary.IProgramElementChangedListener;

public interface IProgramElement extends IMayHaveSource, IHaveProperties, IMayHaveConstantSymbols,
        IMayHavePredicateSymbols, IParent, IAdaptableObject, IVisitable {

    public boolean isPropositional();

    public boolean isGround();

    public boolean isFunctionFree();

    public String getElementTypeName();

    public IProgramElement getParent();

    public IProgramElement getClosestAncestorOfType(Class<? extends IProgramElement> nodeType,
                                                    boolean storeInCache);

    public void setParent(IProgramElement element);

    public IModel getModel();

    public IProgramElementConcept<?> getConcept();

    public Map<Object, Object> getProperties();

    public void addProgramElementChangedListener(IProgramElementChangedListener listener);

    public void removeProgramElementChangedListener(IProgramElementChangedListener listener);

    public void notifyProgramElementChangedListeners(IProgramElementChangedEvent event);

    public List<IProgramElementChangedListener> getProgramElementChangedListeners();

    public List<IComment> getComments();

    public URL getIconLocation();

}
