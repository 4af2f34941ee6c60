/*
 * Routes the fitness operations of a DefaultFitness subclass to Clojure functions when they are
 * defined, and keeps the inherited behaviour otherwise. Each method reads its var on every call
 * rather than caching the function. So rebinding a var in a running program changes the next call
 * without touching Java. Class initialization first interns every var through the static fields,
 * then runs the trailing static block that loads the Clojure code able to bind them.
 */
package org.zenravo.clj;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import org.zenravo.Field;
import org.zenravo.fitness.DefaultFitness;

/**
 * Each overridden method looks up a private var named after it with a leading dash in the
 * org.zenravo.clj.ClojureFitness namespace. When that var is bound to a non-nil function, the
 * method calls it with this instance first; otherwise DefaultFitness handles the call.
 */
public class ClojureFitness extends DefaultFitness {

	/**
	 * Interned once at class initialization. internPrivate finds or creates the namespace and the
	 * var, so the lookup never fails; at worst the var is unbound.
	 */
	private static final Var paintImpossiblesVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-paintImpossibles");
	@Override
	public void paintImpossibles(Field field) {
		Var x = paintImpossiblesVar;
		// A var bound to nil yields null and falls through to the superclass. A var bound to
		// something that is not a function throws ClassCastException here instead.
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// The function's return value is discarded for void methods.
			f.invoke(this, field);
		}
		else {
			super.paintImpossibles(field);
		}
	}

	private static final Var unpaintUnlikeliesVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-unpaintUnlikelies");
	@Override
	public void unpaintUnlikelies(Field field) {
		Var x = unpaintUnlikeliesVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			f.invoke(this, field);
		}
		else {
			super.unpaintUnlikelies(field);
		}
	}

	private static final Var scoreWithPaintVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-scoreWithPaint");
	@Override
	public double scoreWithPaint(Field field) {
		Var x = scoreWithPaintVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// Any Number is accepted, so a Clojure long 3 comes back as 3.0. A nil result does not
			// fall back; it throws NullPointerException on the doubleValue call.
			return ((Number) f.invoke(this, field)).doubleValue();
		}
		return super.scoreWithPaint(field);
	}

	private static final Var toStringVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-toString");
	@Override
	public String toString() {
		Var x = toStringVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// The result is cast, not converted, so the function must return a String (or nil,
			// which is returned as null).
			return (String) f.invoke(this);
		}
		return super.toString();
	}

	private static final Var normalizeVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-normalize");
	@Override
	public double normalize(double avg) {
		Var x = normalizeVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// avg is boxed to a Double for the call, and the result is unboxed through Number as
			// in scoreWithPaint.
			return ((Number) f.invoke(this, avg)).doubleValue();
		}
		return super.normalize(avg);
	}

	private static final Var unpaintImpossiblesVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-unpaintImpossibles");
	@Override
	public void unpaintImpossibles(Field field) {
		Var x = unpaintImpossiblesVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			f.invoke(this, field);
		}
		else {
			super.unpaintImpossibles(field);
		}
	}

	private static final Var scoreVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-score");
	@Override
	public double score(Field field) {
		Var x = scoreVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			return ((Number) f.invoke(this, field)).doubleValue();
		}
		return super.score(field);
	}

	private static final Var paintUnlikeliesVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-paintUnlikelies");
	@Override
	public void paintUnlikelies(Field field) {
		Var x = paintUnlikeliesVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			f.invoke(this, field);
		}
		else {
			super.paintUnlikelies(field);
		}
	}

	private static final Var equalsVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-equals");
	@Override
	public boolean equals(Object compare) {
		Var x = equalsVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// Unboxing requires a java.lang.Boolean. A nil result throws NullPointerException
			// rather than counting as false.
			return ((Boolean) f.invoke(this, compare)).booleanValue();
		}
		return super.equals(compare);
	}

	private static final Var prepareFieldVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-prepareField");
	@Override
	public Field prepareField(Field field) {
		Var x = prepareFieldVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// The result must be a Field or nil; any other type throws ClassCastException.
			return (Field) f.invoke(this, field);
		}
		return super.prepareField(field);
	}

	private static final Var cloneVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-clone");
	@Override
	public Object clone() {
		Var x = cloneVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// The function's result is returned as is, so its type is whatever the function
			// produced.
			return f.invoke(this);
		}
		return super.clone();
	}

	private static final Var getParamsVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-getParams");
	@Override
	public double[] getParams() {
		Var x = getParamsVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// The cast demands a primitive double array; a Clojure vector of numbers would throw
			// ClassCastException.
			return (double[]) f.invoke(this);
		}
		return super.getParams();
	}

	private static final Var hashCodeVar = 
		Var.internPrivate("org.zenravo.clj.ClojureFitness", "-hashCode");
	@Override
	public int hashCode() {
		Var x = hashCodeVar;
		IFn f = (IFn) (x.isBound() ? x.get() : null);
		if ( f != null ) {
			// intValue keeps only the low 32 bits of a long result, so 4294967297 becomes 1.
			return ((Number) f.invoke(this)).intValue();
		}
		return super.hashCode();
	}

	// Loads the Clojure implementation after all vars have been interned
	static {
		IFn load = RT.var("clojure.core", "load");
		// load resolves this path on the classpath. If it fails, class initialization fails and
		// later uses of the class throw NoClassDefFoundError.
		load.invoke("/org/zenravo/clj/ClojureFitness");
	}

}
