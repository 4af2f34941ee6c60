/*
 * Conjoins the namespace's symbol onto the *loaded-libs* ref with commute, which throws
 * IllegalStateException unless a transaction is running.
 */
package org.zenravo.clj;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Ref;
import clojure.lang.Symbol;

/**
 * Run in a transaction: adds the namespace's symbol to clojure.core/*loaded-libs*.
 */
public final class LazyMap$fn__24 extends AFunction {
	@Override
	public Object invoke() {
		Ref loadedLibs = (Ref) RT.var("clojure.core", "*loaded-libs*").deref();
		// getRawRoot reads conj's root value directly and ignores any thread binding.
		return loadedLibs.commute((IFn) RT.var("clojure.core", "conj").getRawRoot(),
				RT.list(Symbol.intern("org.zenravo.clj.LazyMap")));
	}
}
