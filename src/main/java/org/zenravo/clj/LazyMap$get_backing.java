/*
 * Returns element 0 of the instance's state vector, the map of ready values.
 */
package org.zenravo.clj;

import clojure.lang.AFunction;
import clojure.lang.RT;

/**
 * get-backing [this]: the map of ready values.
 */
public final class LazyMap$get_backing extends AFunction {
	@Override
	public Object invoke(Object self) {
		return RT.nth(((LazyMap) self).state, 0);
	}
}
