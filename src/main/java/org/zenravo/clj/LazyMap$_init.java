/*
 * Builds the starting state as a vector: element 0 is backing and element 1 is a new empty
 * HashMap. get-backing and get-lazy-store read those two positions. backing is kept by reference,
 * so the caller's map receives forced values.
 */
package org.zenravo.clj;

import java.util.HashMap;

import clojure.lang.AFunction;
import clojure.lang.PersistentVector;
import clojure.lang.RT;

/**
 * -init [backing]: [[] state], the state holding backing (the ready values) and an empty store of
 * pending ones.
 */
public final class LazyMap$_init extends AFunction {
	@Override
	public Object invoke(Object backing) {
		return RT.vector(PersistentVector.EMPTY, RT.vector(backing, new HashMap<Object, Object>()));
	}
}
