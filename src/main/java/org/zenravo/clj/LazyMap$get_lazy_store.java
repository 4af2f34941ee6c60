/*
 * Returns element 1 of the instance's state vector, the map of pending values.
 */
package org.zenravo.clj;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * get-lazy-store [this]: the map of pending values, each still to be forced.
 */
public final class LazyMap$get_lazy_store extends AFunction {
	@Override
	public Object invoke(Object self) {
		return RT.nth(((LazyMap) self).state, 1);
	}
}
