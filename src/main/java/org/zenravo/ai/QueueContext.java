/*
 * Adds the later shapes to a context. DefaultAIKernel.planBest reads the head and passes the rest
 * on as a sublist; the list is kept by reference and never modified here.
 */
package org.zenravo.ai;

import java.util.List;

import org.zenravo.Field;
import org.zenravo.ShapeType;

/**
 * A context that also knows the shapes that come after the field's own shape, in order.
 */
public class QueueContext extends Context {

	private final List<ShapeType> queue;

	public QueueContext(Field field, List<ShapeType> queue) {
		super(field);
		this.queue = queue;
	}

	public List<ShapeType> getQueue() {
		return queue;
	}
}
