/*
 * A DefaultAIKernel whose methods can each be replaced from Clojure. Every override reads its
 * Var's value when bound, invokes it with this and the arguments, and casts the result to the Java
 * return type; otherwise it calls super. DefaultAIKernel routes its steps through overridable
 * methods, so a Clojure -allPathsFrom, -getFitness or -isHighGravity also changes what the
 * inherited bestFor computes. The superBestFor methods are the only route from Clojure to the
 * inherited bestFor that does not dispatch again.
 */
package org.zenravo.clj;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * Each public method looks up a Var named after it with a leading dash in the
 * org.zenravo.clj.ClojureAIKernel namespace and calls it with this as the first argument. If the
 * Var is unbound or holds nil, the DefaultAIKernel method runs instead.
 */
public class ClojureAIKernel extends org.zenravo.ai.DefaultAIKernel  {

	/**
	 * internPrivate creates the Var in that namespace if it does not exist; until the namespace
	 * defines it, the Var stays unbound and isBound sends calls to super.
	 */
	private final static Var initVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-init");
	private final static Var postInitVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-post-init");
	private final static Var isHighGravityVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-isHighGravity");
	private final static Var bestForVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-bestFor");
	private final static Var setFitnessVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-setFitness");
	private final static Var setHardDropOnlyVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-setHardDropOnly");
	private final static Var pathsToVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-pathsTo");
	private final static Var setHighGravityVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-setHighGravity");
	private final static Var toStringVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-toString");
	private final static Var planBestVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-planBest");
	private final static Var worstForVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-worstFor");
	private final static Var isHardDropOnlyVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-isHardDropOnly");
	private final static Var getFitnessVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-getFitness");
	private final static Var planWorstVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-planWorst");
	private final static Var allPathsFromVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-allPathsFrom");
	private final static Var hashCodeVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-hashCode");
	private final static Var cloneVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-clone");
	private final static Var equalsVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-equals");
	/**
	 * Overload-specific names add the parameter types joined by dashes, and each is looked up
	 * before the shared -bestFor.
	 */
	private final static Var bestForContextShapeTypeVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-bestFor-Context-ShapeType");
	private final static Var bestForContextVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-bestFor-Context");
	private final static Var bestForQueueContextVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-bestFor-QueueContext");
	private final static Var bestForFieldVar = Var.internPrivate("org.zenravo.clj.ClojureAIKernel", "-bestFor-Field");

// Loads the Clojure namespace that defines the method implementations
static {
	// Static field initializers run before this block, so every Var already exists when the
	// namespace file defines it. Each Var is read again on every call, so redefining a function
	// takes effect on the next call.
	RT.var("clojure.core", "load").invoke("/org/zenravo/clj/ClojureAIKernel");
}

	/**
	 * DefaultAIKernel's field initializers have run before -init, so fitness is already a
	 * DefaultFitness, and -post-init gets the built instance, where Clojure code can call setters.
	 */
	public ClojureAIKernel() {
		super();
		Object clojure_init = initVar.isBound() ? initVar.get() : null;
		if(clojure_init == null) throw new UnsupportedOperationException("org.zenravo.clj.ClojureAIKernel/-init not defined");
		// -init is required and takes no arguments. Its result must support nth; only element 0 is
		// read, and it is discarded, so -init stores nothing on the instance.
		RT.nth(((IFn) clojure_init).invoke(), 0);

		// -post-init is also required. If it is missing, the exception comes after -init has
		// already run.
		Object clojure_postInit = postInitVar.isBound() ? postInitVar.get() : null;
		if(clojure_postInit != null)
			((IFn) clojure_postInit).invoke(this);
		else throw new UnsupportedOperationException("org.zenravo.clj.ClojureAIKernel/-post-init not defined");
	}
	public boolean isHighGravity(){
		// allPathsFrom reads gravity through this method, so a Clojure -isHighGravity decides the
		// search mode whatever the setters stored.
		Object clojure_isHighGravity = isHighGravityVar.isBound() ? isHighGravityVar.get() : null;
		// A nil return from the Clojure function fails on unboxing with NullPointerException, and
		// a non-Boolean fails with ClassCastException. The same holds for isHardDropOnly and
		// equals.
		return (Boolean)(clojure_isHighGravity != null ? ((IFn) clojure_isHighGravity).invoke(this) : super.isHighGravity());
	}

	public int hashCode() {
		// super.hashCode is Object's identity hash, since DefaultAIKernel does not override it; a
		// Clojure -equals and -hashCode have to be defined together to keep equal objects' hashes
		// equal.
		Object clojure_hashCode = hashCodeVar.isBound() ? hashCodeVar.get() : null;
		// Any Number is accepted and narrowed with intValue, so a Long 4294967297 becomes 1.
		return ((Number)(clojure_hashCode != null ? ((IFn) clojure_hashCode).invoke(this) : super.hashCode())).intValue();
	}

	public org.zenravo.fitness.Fitness getFitness() {
		Object clojure_getFitness = getFitnessVar.isBound() ? getFitnessVar.get() : null;
		// choose scores every lock through getFitness, so a Clojure function here replaces the
		// fitness for all searches; without it, the Java field is read even if -setFitness is
		// defined.
		return (org.zenravo.fitness.Fitness) (clojure_getFitness != null ? ((IFn) clojure_getFitness).invoke(this) : super.getFitness());
	}

	public java.util.List pathsTo(org.zenravo.Field field, org.zenravo.PlayerActionNode node){
		Object clojure_pathsTo = pathsToVar.isBound() ? pathsToVar.get() : null;
		// The raw List cast accepts any java.util.List, Clojure vectors included, and nil passes
		// as null.
		return (java.util.List) (clojure_pathsTo != null ? ((IFn) clojure_pathsTo).invoke(this, field, node) : super.pathsTo(field, node));
	}

	public org.zenravo.ai.Decision planBest(org.zenravo.ai.Context context, org.zenravo.ai.Decision decision){
		Object clojure_planBest = planBestVar.isBound() ? planBestVar.get() : null;
		// choose calls this once per candidate lock at each planning level, so a Clojure -planBest
		// runs many times per bestFor.
		return (org.zenravo.ai.Decision) (clojure_planBest != null ? ((IFn) clojure_planBest).invoke(this, context, decision) : super.planBest(context, decision));
	}

	/**
	 * This shares -getFitness with getFitness, so the function's result must also be an
	 * AbstractFitness here or the cast throws.
	 */
	public org.zenravo.fitness.AbstractFitness getFitness_2() {
		Object clojure_getFitness = getFitnessVar.isBound() ? getFitnessVar.get() : null;
		return (org.zenravo.fitness.AbstractFitness) (clojure_getFitness != null ? ((IFn) clojure_getFitness).invoke(this) : super.getFitness_2());
	}

	public boolean isHardDropOnly(){
		Object clojure_isHardDropOnly = isHardDropOnlyVar.isBound() ? isHardDropOnlyVar.get() : null;
		// Shares the rules of isHighGravity: allPathsFrom reads this, and a nil or non-Boolean
		// result throws.
		return (Boolean)(clojure_isHardDropOnly != null ? ((IFn) clojure_isHardDropOnly).invoke(this) : super.isHardDropOnly());
	}

	public org.zenravo.ai.Decision bestFor(org.zenravo.ai.Context context, org.zenravo.ShapeType type){
		// The overload-specific Var wins. The generic -bestFor is shared by all four overloads, so
		// it must accept both 2 and 3 arguments and tell a Context, QueueContext and Field apart
		// by type.
		Object clojure_bestFor = bestForContextShapeTypeVar.isBound() ? bestForContextShapeTypeVar.get() : null;
		// Fall back to the generic -bestFor when no overload-specific function is defined
		if(clojure_bestFor == null)
			clojure_bestFor = bestForVar.isBound() ? bestForVar.get() : null;
		// The Clojure function gets this, context and type, so a shared -bestFor sees three
		// arguments only from this overload.
		return (org.zenravo.ai.Decision) (clojure_bestFor != null ? ((IFn) clojure_bestFor).invoke(this, context, type) : super.bestFor(context, type));
	}

	public void setHardDropOnly(boolean hardDropOnly){
		Object clojure_setHardDropOnly = setHardDropOnlyVar.isBound() ? setHardDropOnlyVar.get() : null;
		if(clojure_setHardDropOnly != null)
			((IFn) clojure_setHardDropOnly).invoke(this, hardDropOnly ? Boolean.TRUE : Boolean.FALSE);
		else super.setHardDropOnly(hardDropOnly);
	}

	public org.zenravo.ai.Decision planWorst(org.zenravo.ai.Context context, org.zenravo.ai.Decision decision){
		Object clojure_planWorst = planWorstVar.isBound() ? planWorstVar.get() : null;
		// The inherited planWorst calls worstFor through this, so a Clojure -worstFor applies
		// inside it as well.
		return (org.zenravo.ai.Decision) (clojure_planWorst != null ? ((IFn) clojure_planWorst).invoke(this, context, decision) : super.planWorst(context, decision));
	}

	public org.zenravo.ai.Decision bestFor(org.zenravo.ai.Context context){
		// The shared -bestFor gets two arguments here; whether the second is a Context or a Field
		// tells it which overload called.
		Object clojure_bestFor = bestForContextVar.isBound() ? bestForContextVar.get() : null;
		if(clojure_bestFor == null)
			clojure_bestFor = bestForVar.isBound() ? bestForVar.get() : null;
		// The inherited method calls bestFor(context, type) on this, so even this fallback can
		// reach a Clojure -bestFor-Context-ShapeType.
		return (org.zenravo.ai.Decision) (clojure_bestFor != null ? ((IFn) clojure_bestFor).invoke(this, context) : super.bestFor(context));
	}

	public void setHighGravity(boolean highGravity){
		Object clojure_setHighGravity = setHighGravityVar.isBound() ? setHighGravityVar.get() : null;
		// As with setHardDropOnly, a Clojure setter leaves the Java field untouched for the
		// inherited getter.
		if(clojure_setHighGravity != null)
			((IFn) clojure_setHighGravity).invoke(this, highGravity ? Boolean.TRUE : Boolean.FALSE);
		else super.setHighGravity(highGravity);
	}

	public String toString(){
		Object clojure_toString = toStringVar.isBound() ? toStringVar.get() : null;
		// The cast accepts only a String or nil from the Clojure function.
		return (String) (clojure_toString != null ? ((IFn) clojure_toString).invoke(this) : super.toString());
	}

	public java.util.Map allPathsFrom(org.zenravo.Field field){
		Object clojure_allPathsFrom = allPathsFromVar.isBound() ? allPathsFromVar.get() : null;
		// choose and the inherited pathsTo both call this, and choose passes each key to
		// Field.place, so a Clojure result's keys must be PlayerActionNode.
		return (java.util.Map) (clojure_allPathsFrom != null ? ((IFn) clojure_allPathsFrom).invoke(this, field) : super.allPathsFrom(field));
	}

	public org.zenravo.ai.Decision bestFor(org.zenravo.ai.QueueContext context){
		Object clojure_bestFor = bestForQueueContextVar.isBound() ? bestForQueueContextVar.get() : null;
		if(clojure_bestFor == null)
			clojure_bestFor = bestForVar.isBound() ? bestForVar.get() : null;
		// Runs only for a QueueContext static type; the inherited version plans, calling planBest
		// through this for every candidate.
		return (org.zenravo.ai.Decision) (clojure_bestFor != null ? ((IFn) clojure_bestFor).invoke(this, context) : super.bestFor(context));
	}

	public org.zenravo.ai.Decision worstFor(org.zenravo.ai.Context context){
		Object clojure_worstFor = worstForVar.isBound() ? worstForVar.get() : null;
		// The inherited worstFor calls bestFor(context, type) on this once per shape, so it
		// dispatches through the Clojure bestFor functions seven times.
		return (org.zenravo.ai.Decision) (clojure_worstFor != null ? ((IFn) clojure_worstFor).invoke(this, context) : super.worstFor(context));
	}

	public void setFitness(org.zenravo.fitness.Fitness fitness){
		Object clojure_setFitness = setFitnessVar.isBound() ? setFitnessVar.get() : null;
		// The Clojure function gets the fitness as is, null included.
		if(clojure_setFitness != null)
			((IFn) clojure_setFitness).invoke(this, fitness);
		else super.setFitness(fitness);
	}

	public boolean equals(Object other){
		Object clojure_equals = equalsVar.isBound() ? equalsVar.get() : null;
		// The Clojure function receives other unchecked, which may be null or of any type.
		return (Boolean)(clojure_equals != null ? ((IFn) clojure_equals).invoke(this, other) : super.equals(other));
	}

	public org.zenravo.ai.Decision bestFor(org.zenravo.Field field){
		Object clojure_bestFor = bestForFieldVar.isBound() ? bestForFieldVar.get() : null;
		if(clojure_bestFor == null)
			clojure_bestFor = bestForVar.isBound() ? bestForVar.get() : null;
		// The inherited version wraps field in a Context and calls bestFor(Context) on this,
		// entering that overload's dispatch.
		return (org.zenravo.ai.Decision) (clojure_bestFor != null ? ((IFn) clojure_bestFor).invoke(this, field) : super.bestFor(field));
	}

	public Object clone(){
		// super.clone copies the settings fields shallowly; the Vars are static, so a clone
		// dispatches to the same Clojure functions.
		Object clojure_clone = cloneVar.isBound() ? cloneVar.get() : null;
		// The result is returned uncast, so a Clojure -clone may return any object.
		return (clojure_clone != null ? ((IFn) clojure_clone).invoke(this) : super.clone());
	}

	/**
	 * These let the Clojure functions reach the superclass bestFor overloads. Calling bestFor on
	 * this would dispatch back into Clojure and recurse.
	 */
	public org.zenravo.ai.Decision superBestFor(org.zenravo.ai.Context context, org.zenravo.ShapeType type){
		return super.bestFor(context, type);
	}

	public org.zenravo.ai.Decision superBestFor(org.zenravo.ai.Context context){
		return super.bestFor(context);
	}

	public org.zenravo.ai.Decision superBestFor(org.zenravo.ai.QueueContext context){
		return super.bestFor(context);
	}

	public org.zenravo.ai.Decision superBestFor(org.zenravo.Field field){
		return super.bestFor(field);
	}

}
