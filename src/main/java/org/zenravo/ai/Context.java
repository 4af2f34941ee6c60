/*
 * Bundles the field into one argument, which QueueContext extends with the shapes to plan for.
 */
package org.zenravo.ai;

import org.zenravo.Field;

/**
 * What a kernel decides on: the field, with its falling shape.
 */
public class Context {

	private final Field field;

	public Context(Field field) {
		this.field = field;
	}

	public Field getField() {
		return field;
	}
}
