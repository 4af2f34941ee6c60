/*
 * Forces a pending value and moves it from the store to the backing map. The steps run in order,
 * so a force that throws leaves both maps unchanged and the key still pending.
 */
package org.zenravo.clj;

import java.util.Map;

import clojure.lang.AFunction;
import clojure.lang.Delay;

/**
 * eager-get [this key to-eval]: forces to-eval, stores the result as key's ready value, forgets the
 * pending one and returns the result.
 */
public final class LazyMap$eager_get extends AFunction {
	@SuppressWarnings("unchecked")
	@Override
	public Object invoke(Object self, Object key, Object toEval) {
		// Delay.force returns a non-Delay argument unchanged and otherwise derefs it, running the
		// body only the first time; a plain value given to lazyPut works too.
		Object value = Delay.force(toEval);
		((Map<Object, Object>) LazyMap__init.getBackingVar.invoke(self)).put(key, value);
		((Map<?, ?>) LazyMap__init.getLazyStoreVar.invoke(self)).remove(key);
		return value;
	}
}
