/*
 * Scores a field by marking cells on a copy, weighing the marked copy and clearing the marks
 * again. `score` fixes the order: `prepareField`, paint impossibles, paint unlikelies,
 * `scoreWithPaint`, then unpaint in reverse. Subclasses supply the four paint steps and the
 * weighing, and read the weights through `getParams`.
 */
package org.zenravo.fitness;

import org.zenravo.Field;

/**
 * A fitness that paints marks on a copy of the field, scores the painted copy with its weights and
 * removes the marks again. Every step goes through its overridable method.
 */
public abstract class AbstractFitness implements Fitness, Cloneable {

	/**
	 * The weights, in the order a subclass reads them; never handed out directly, so they can't be
	 * changed from outside.
	 */
	private final double[] params;

	public AbstractFitness(double[] params) {
		// Copied so that later changes to the caller's array don't change the weights.
		this.params = params.clone();
	}

	@Override
	public double score(Field field) {
		Field painted = prepareField(field);
		paintImpossibles(painted);
		// Unlikelies are painted after impossibles, so a subclass can treat impossible cells as
		// walls when it looks for wells.
		paintUnlikelies(painted);
		double score = scoreWithPaint(painted);
		// Marks are removed in the reverse order they were painted.
		unpaintUnlikelies(painted);
		unpaintImpossibles(painted);
		return score;
	}

	/** The field to paint: a copy, so the caller's field is never marked. */
	public Field prepareField(Field field) {
		return field.copy();
	}

	public abstract void paintImpossibles(Field field);

	public abstract void unpaintImpossibles(Field field);

	public abstract void paintUnlikelies(Field field);

	public abstract void unpaintUnlikelies(Field field);

	public abstract double scoreWithPaint(Field field);

	/** The score divided by the sum of the absolute weights. */
	public double normalize(double avg) {
		double sum = 0;
		for (double param : params)
			sum += Math.abs(param);
		return avg / sum;
	}

	public double[] getParams() {
		return params.clone();
	}

	@Override
	public Object clone() {
		try {
			// The clone shares the `params` array, which is fine because the array is final and
			// never written after the constructor.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
