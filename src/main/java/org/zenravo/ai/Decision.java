/*
 * A step of a plan. score and deeper are package-private and writable so that DefaultAIKernel's
 * planBest and planWorst can attach a following decision after construction and replace the score
 * with that decision's score. Following deeper links gives the whole plan, which toString prints
 * recursively.
 */
package org.zenravo.ai;

import org.zenravo.Field;
import org.zenravo.PlayerActionNode;
import org.zenravo.ShapeType;

/**
 * Where a shape locks, the field after it locked, and the score of that field or of the plan made
 * from it. With no place at all, node and field are null and the score is infinite.
 */
public class Decision {

	private final ShapeType type;
	private final PlayerActionNode node;
	private final Field field;
	/**
	 * Lower is better. It starts as the fitness of field and, once planned, holds the deepest
	 * step's score.
	 */
	double score;
	Decision deeper;

	public Decision(ShapeType type, PlayerActionNode node, Field field, double score) {
		this.type = type;
		this.node = node;
		this.field = field;
		this.score = score;
	}

	public ShapeType getType() {
		return type;
	}

	public PlayerActionNode getNode() {
		return node;
	}

	public Field getField() {
		return field;
	}

	public double getScore() {
		return score;
	}

	/** The decision planned after this one, or null. */
	public Decision getDeeper() {
		return deeper;
	}

	@Override
	public String toString() {
		return (node != null ? node.toString() : type + " nowhere") + " score=" + score
				+ (deeper != null ? ", then " + deeper : "");
	}
}
