/*
 * Returns the value for key. A pending value goes through eager-get, which forces it and moves the
 * result to the backing map, so later reads come from that map.
 */
package org.zenravo.clj;

import java.util.Map;

import clojure.lang.AFunction;

/**
 * -get [this key]: forces a pending value once, else reads the ready values.
 */
public final class LazyMap$_get extends AFunction {
	@Override
	public Object invoke(Object self, Object key) {
		Map<?, ?> store = (Map<?, ?>) LazyMap__init.getLazyStoreVar.invoke(self);
		// containsKey rather than a null test, so a key pending with a null value still goes
		// through eager-get.
		if (store.containsKey(key))
			return LazyMap__init.eagerGetVar.invoke(self, key, store.get(key));
		return ((Map<?, ?>) LazyMap__init.getBackingVar.invoke(self)).get(key);
	}
}
