/*
 * Makes every value ready and returns the backing map's live entry set. Pending keys are forced
 * one by one through eager-get, which moves each result into the backing map, so the returned set
 * includes them all.
 */
package org.zenravo.clj;

import java.util.ArrayList;
import java.util.Map;

import clojure.lang.AFunction;

/**
 * -entrySet [this]: forces every pending value, then returns the ready values' entry set.
 */
public final class LazyMap$_entrySet extends AFunction {
	@Override
	public Object invoke(Object self) {
		Map<?, ?> store = (Map<?, ?>) LazyMap__init.getLazyStoreVar.invoke(self);
		// Keys are copied first because eager-get removes each one from store, which would break
		// iteration over store's own key set.
		for (Object key : new ArrayList<Object>(store.keySet()))
			LazyMap__init.eagerGetVar.invoke(self, key, store.get(key));
		return ((Map<?, ?>) LazyMap__init.getBackingVar.invoke(self)).entrySet();
	}
}
