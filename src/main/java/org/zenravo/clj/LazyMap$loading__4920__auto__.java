/*
 * Binds Compiler/LOADER to this class's loader for the current thread while clojure.core is
 * referred, so classes needed during that step resolve through that loader.
 */
package org.zenravo.clj;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The namespace's first step: refers clojure.core with Compiler/LOADER bound to this class's loader.
 */
public final class LazyMap$loading__4920__auto__ extends AFunction {
	@Override
	public Object invoke() {
		Var.pushThreadBindings(RT.mapUniqueKeys(Compiler.LOADER, getClass().getClassLoader()));
		try {
			return RT.var("clojure.core", "refer").invoke(Symbol.intern("clojure.core"));
		} finally {
			// Popping in finally undoes the binding even when refer throws, so the thread's
			// bindings stay balanced.
			Var.popThreadBindings();
		}
	}
}
