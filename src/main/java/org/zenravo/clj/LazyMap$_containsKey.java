/*
 * Reports whether key is pending in the store or ready in the backing map, reaching both maps
 * through the Vars in LazyMap__init, so a key that eager-get moved from one map to the other is
 * found either way.
 */
package org.zenravo.clj;

import java.util.Map;

import clojure.lang.AFunction;

/**
 * -containsKey [this key]: whether key has a ready or a pending value; nothing is forced.
 */
public final class LazyMap$_containsKey extends AFunction {
	@Override
	public Object invoke(Object self, Object key) {
		return ((Map<?, ?>) LazyMap__init.getLazyStoreVar.invoke(self)).containsKey(key)
				|| ((Map<?, ?>) LazyMap__init.getBackingVar.invoke(self)).containsKey(key);
	}
}
