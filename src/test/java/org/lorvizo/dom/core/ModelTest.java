/*
 * Checks that the shared Model notifies its listeners when programs are added and replaced, and
 * that a body's descendant queries reflect a removal once its caches are cleared. Model comes from
 * getModelInstance, so the first test undoes its changes itself.
 */
package org.lorvizo.dom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.lorvizo.solver.dlv.parsing.DLVTestSupport.program;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.lorvizo.dom.auxiliary.ChildProgramElementAddedEvent;
import org.lorvizo.dom.auxiliary.ChildProgramElementReplacedEvent;
import org.lorvizo.dom.auxiliary.IProgramElementChangedEvent;
import org.lorvizo.dom.auxiliary.IProgramElementChangedListener;
import org.lorvizo.solver.dlv.dom.DLVBody;
import org.lorvizo.solver.dlv.dom.DLVProgram;

public class ModelTest {

	@Test
	public void addingAndReplacingProgramsNotifiesTheListeners() throws Exception {
		// The instance is shared, so anything added here must be taken out again before the test
		// ends.
		Model model = Model.getModelInstance();
		final List<IProgramElementChangedEvent> events = new ArrayList<IProgramElementChangedEvent>();
		IProgramElementChangedListener listener = new IProgramElementChangedListener() {
			@Override
			public void handleProgramElementChanged(IProgramElement element, IProgramElementChangedEvent event) {
				events.add(event);
			}
		};
		DLVProgram first = program("p."), second = program("q.");
		model.addProgramElementChangedListener(listener);
		// The listener and the program are removed in finally, so later tests see neither even if
		// adding or replacing throws.
		try {
			model.addProgram(first);
			model.replaceProgram(first, second);
		} finally {
			model.removeProgramElementChangedListener(listener);
			// After the replace, second is the program held by the model, so second is the one to
			// remove.
			model.removeProgram(second);
		}
		// Events arrive in call order, the add first and then the replace; the removal comes after
		// the listener is gone, so exactly two are recorded.
		ChildProgramElementAddedEvent added = (ChildProgramElementAddedEvent) events.get(0);
		assertSame(model, added.getParent());
		assertSame(first, added.getChild());
		ChildProgramElementReplacedEvent replaced = (ChildProgramElementReplacedEvent) events.get(1);
		assertSame(first, replaced.getOldChild());
		assertSame(second, replaced.getNewChild());
		assertEquals(2, events.size());
	}

	@Test
	public void clearingTheCachesForgetsTheDescendantsFoundBefore() throws Exception {
		DLVBody body = program("p :- q(X), r(Y).").getStandardRules().get(0).getBody();
		// This first query finds both body variables, X and Y.
		assertEquals("[X, Y]", body.getAllDescendantsOfType(IVariableSymbol.class, true).toString());
		body.remove(body.getChildren().get(1));
		// Caches are cleared after the removal, so the next query is worked out again and finds
		// only X.
		body.clearAllCache();
		assertEquals("[X]", body.getAllDescendantsOfType(IVariableSymbol.class, true).toString());
	}
}
