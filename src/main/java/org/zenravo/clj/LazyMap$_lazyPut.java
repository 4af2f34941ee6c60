/*
 * Stores delayedVal under key in the pending store and removes any ready value for key, so each
 * key is in at most one of the two maps, the same rule eager-get keeps.
 */
package org.zenravo.clj;

import java.util.Map;

import clojure.lang.AFunction;

/**
 * -lazyPut [this key delayed-val]: records delayed-val as key's pending value and drops its ready
 * one; nothing is evaluated.
 */
public final class LazyMap$_lazyPut extends AFunction {
	@SuppressWarnings("unchecked")
	@Override
	public Object invoke(Object self, Object key, Object delayedVal) {
		((Map<Object, Object>) LazyMap__init.getLazyStoreVar.invoke(self)).put(key, delayedVal);
		((Map<?, ?>) LazyMap__init.getBackingVar.invoke(self)).remove(key);
		// Returns nil.
		return null;
	}
}
