/*
 * Lets Clojure functions supply a java.util.Map: each method forwards to a function that receives
 * this map, and the final state field carries whatever data those functions keep. Construction
 * passes the given map to -init, whose result supplies state. Most AbstractMap fallbacks work
 * through entrySet(), so they also throw UnsupportedOperationException while -entrySet is unbound.
 * lazyPut and superGet are extra public entry points; superGet reaches AbstractMap.get without
 * going through -get.
 */
package org.zenravo.clj;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map whose operations are delegated to functions in the org.zenravo.clj.LazyMap namespace. Each
 * method falls back to AbstractMap when its var is unbound or nil, except the constructor, lazyPut
 * and entrySet, which throw instead.
 */
public class LazyMap extends AbstractMap {

	/**
	 * Assigned only in the constructor and final. Any data that changes after construction has to
	 * live inside the object this refers to.
	 */
	public final Object state;

	@SuppressWarnings("unchecked")
	public LazyMap (Map init) { 
		super();

		// initVar is declared further down, but every static field is set during class
		// initialization, which completes before any constructor runs.
		Var x = initVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// -init receives only the argument map, not the instance. Its result must be indexable
			// with at least two elements, or RT.nth throws; for a result [a s], state becomes s.
			Object res = f.invoke(init);
			RT.nth(res, 0);
			this.state = RT.nth(res, 1);
		}
		else {
			// Construction has no AbstractMap fallback, so no LazyMap can be created while -init
			// is unbound or nil.
			throw new UnsupportedOperationException("org.zenravo.clj.LazyMap/-init not defined");
		}
	}
	
	private static final Var hashCodeVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-hashCode");
	@Override
	public int hashCode() {
		Var x = hashCodeVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return ((Number) f.invoke(this)).intValue();
		}
		return super.hashCode();
	}

	private static final Var initVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-init");

	private static final Var containsKeyVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-containsKey");
	@Override
	public boolean containsKey(Object key) {
		Var x = containsKeyVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return ((Boolean) f.invoke(this, key)).booleanValue();
		}
		return super.containsKey(key);
	}

	private static final Var sizeVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-size");
	@Override
	public int size() {
		Var x = sizeVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return ((Number) f.invoke(this)).intValue();
		}
		// AbstractMap.size returns entrySet().size(), so this fallback needs -entrySet.
		return super.size();
	}

	private static final Var valuesVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-values");
	@Override
	public Collection values() {
		Var x = valuesVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return (Collection) f.invoke(this);
		}
		return super.values();
	}

	private static final Var keySetVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-keySet");
	@Override
	public Set keySet() {
		Var x = keySetVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return (Set) f.invoke(this);
		}
		return super.keySet();
	}

	private static final Var isEmptyVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-isEmpty");
	@Override
	public boolean isEmpty() {
		Var x = isEmptyVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return ((Boolean) f.invoke(this)).booleanValue();
		}
		// AbstractMap.isEmpty calls size(), which dispatches to -size when that var is bound.
		return super.isEmpty();
	}

	private static final Var removeVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-remove");
	@Override
	public Object remove(Object key) {
		Var x = removeVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return f.invoke(this, key);
		}
		// AbstractMap.remove scans entrySet() and removes through its iterator, so it needs
		// -entrySet to return a set whose iterator supports removal.
		return super.remove(key);
	}

	private static final Var toStringVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-toString");
	@Override
	public String toString() {
		Var x = toStringVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return (String) f.invoke(this);
		}
		return super.toString();
	}

	private static final Var clearVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-clear");
	@Override
	public void clear() {
		Var x = clearVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			f.invoke(this);
		}
		else {
			super.clear();
		}
	}

	private static final Var putVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-put");
	@Override
	public Object put(Object key, Object value) {
		Var x = putVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return f.invoke(this, key, value);
		}
		// AbstractMap.put always throws UnsupportedOperationException, so without -put the map
		// cannot be written through put.
		return super.put(key, value);
	}

	private static final Var entrySetVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-entrySet");
	@Override
	public Set entrySet() {
		Var x = entrySetVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return (Set) f.invoke(this);
		}
		// AbstractMap leaves entrySet abstract, so there is no superclass version to fall back to.
		throw new UnsupportedOperationException("org.zenravo.clj.LazyMap/-entrySet not defined");
	}

	private static final Var putAllVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-putAll");
	@Override
	public void putAll(Map map) {
		Var x = putAllVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			f.invoke(this, map);
		}
		else {
			// AbstractMap.putAll calls put for each entry, which reaches -put when it is bound.
			super.putAll(map);
		}
	}

	private static final Var containsValueVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-containsValue");
	@Override
	public boolean containsValue(Object value) {
		Var x = containsValueVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return ((Boolean) f.invoke(this, value)).booleanValue();
		}
		return super.containsValue(value);
	}

	private static final Var getVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-get");
	@Override
	public Object get(Object key) {
		Var x = getVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return f.invoke(this, key);
		}
		// AbstractMap.get scans entrySet() linearly, comparing keys with equals.
		return super.get(key);
	}

	private static final Var lazyPutVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-lazyPut");
	/**
	 * No Map method corresponds to this, so there is nothing inherited to fall back to and it
	 * throws when -lazyPut is unbound.
	 */
	public void lazyPut(Object k, Object v) {
		Var x = lazyPutVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			f.invoke(this, k, v);
		}
		else {
			throw new UnsupportedOperationException("lazyPut (org.zenravo.clj.LazyMap/-lazyPut not defined?)");
		}
	}
	
	/**
	 * Bypasses -get by calling AbstractMap.get directly, so a -get function can call this without
	 * invoking itself again. It still depends on entrySet().
	 */
	public Object superGet(Object key) {
		return super.get(key);
	}

	private static final Var cloneVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-clone");
	@Override
	public Object clone() {
		// AbstractMap.clone declares the checked CloneNotSupportedException, which this signature
		// does not. The catch passes it, and anything the function throws, on unchanged via
		// sneakyThrow.
		try {
			Var x = cloneVar;
			IFn f = (IFn) (x.isBound() ? x.get() : null);
			if ( f != null ) {
				return f.invoke(this);
			}
			return super.clone();
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so nothing checked has to be
		// declared. The erased cast lets the original throwable propagate as is; the return type
		// only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}

	private static final Var equalsVar = 
		Var.internPrivate("org.zenravo.clj.LazyMap", "-equals");
	@Override
	public boolean equals(Object other) {
		Var x = equalsVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// As in other Boolean-returning methods, a nil result throws NullPointerException
			// instead of meaning false.
			return ((Boolean) f.invoke(this, other)).booleanValue();
		}
		return super.equals(other);
	}

	// Loads the Clojure implementation after all vars have been interned
	static {
		IFn load = RT.var("clojure.core", "load");
		// The path is resolved on the classpath. A failure here aborts class initialization, and
		// later uses of LazyMap throw NoClassDefFoundError.
		load.invoke("/org/zenravo/clj/LazyMap");
	}
	
}
