/*
 * Two stages choose a placement. allPathsFrom runs a breadth-first search over moves from the
 * spawn node and collects the nodes where the shape locks. choose places each one, scores it with
 * the fitness and keeps the lowest. With a QueueContext, choose calls planBest on every candidate,
 * and planBest chooses again for the next queued shape, so a candidate carries the score of its
 * last planned step. worstFor picks the shape whose best outcome scores highest. The settings are
 * plain fields read through getters on every search, and clone is a shallow Object.clone, so
 * clones share the Fitness.
 */
package org.zenravo.ai;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.zenravo.Field;
import org.zenravo.PlayerActionNode;
import org.zenravo.ShapeType;
import org.zenravo.fitness.AbstractFitness;
import org.zenravo.fitness.DefaultFitness;
import org.zenravo.fitness.Fitness;

/**
 * Finds every place where the falling shape can lock, scores the field after each with the fitness
 * (lower is better) and chooses. Every step calls the others through their overridable methods.
 */
public class DefaultAIKernel implements Cloneable {

	private Fitness fitness = new DefaultFitness();
	private boolean highGravity;
	private boolean hardDropOnly;

	public Fitness getFitness() {
		return fitness;
	}

	public void setFitness(Fitness fitness) {
		this.fitness = fitness;
	}

	/**
	 * The cast throws ClassCastException when the fitness set is not an AbstractFitness.
	 */
	public AbstractFitness getFitness_2() {
		return (AbstractFitness) getFitness();
	}

	public boolean isHighGravity() {
		return highGravity;
	}

	public void setHighGravity(boolean highGravity) {
		this.highGravity = highGravity;
	}

	public boolean isHardDropOnly() {
		return hardDropOnly;
	}

	public void setHardDropOnly(boolean hardDropOnly) {
		this.hardDropOnly = hardDropOnly;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Not reachable while the class implements Cloneable.
			throw new AssertionError(e);
		}
	}

	/**
	 * Each node where the field's shape can lock, mapped to the path from spawn() that reaches it,
	 * in breadth-first order. High gravity drops the shape after every move and wins over hard drop
	 * only, which moves the shape at the entry height and then drops it.
	 */
	public Map<PlayerActionNode, List<PlayerActionNode>> allPathsFrom(Field field) {
		Map<PlayerActionNode, List<PlayerActionNode>> locks = new LinkedHashMap<>();
		PlayerActionNode start = field.spawn();
		// A spawn on SOLID cells yields no locks, so choose returns its infinite-score decision.
		if (start == null || !field.fits(start))
			return locks;
		// hard is forced false when high is true, so exactly one of three modes runs: high
		// gravity, hard drop or plain gravity.
		boolean high = isHighGravity(), hard = !high && isHardDropOnly();
		Map<PlayerActionNode, List<PlayerActionNode>> seen = new LinkedHashMap<>();
		Queue<PlayerActionNode> queue = new ArrayDeque<>();
		PlayerActionNode entry = high ? drop(field, start) : start;
		// then drops entry when it equals start, so when the shape cannot fall at spawn the path
		// starts with one node.
		seen.put(entry, then(new ArrayList<>(), start, entry));
		queue.add(entry);
		while (!queue.isEmpty()) {
			PlayerActionNode node = queue.remove();
			List<PlayerActionNode> path = seen.get(node);
			// In hard drop every node is recorded by where it lands, and putIfAbsent keeps the
			// first path in breadth-first order. Otherwise a node locks when down does not fit,
			// and in high gravity every node has already dropped.
			if (hard) {
				PlayerActionNode dropped = drop(field, node);
				locks.putIfAbsent(dropped, then(path, dropped));
			} else if (high || !field.fits(node.down()))
				locks.put(node, path);
			List<PlayerActionNode> moves = new ArrayList<>(List.of(node.left(), node.right(),
					node.rotateClockwise(), node.rotateCounterClockwise()));
			// down is a move only in plain gravity; high gravity drops after each move, and hard
			// drop stays at entry height until its drop.
			if (!high && !hard)
				moves.add(node.down());
			for (PlayerActionNode move : moves) {
				if (!field.fits(move))
					continue;
				PlayerActionNode next = high ? drop(field, move) : move;
				// seen holds every node ever queued, so each is expanded once. The search ends
				// because fitting positions are finite: field cells times four orientations.
				if (!seen.containsKey(next)) {
					seen.put(next, then(path, move, next));
					queue.add(next);
				}
			}
		}
		return locks;
	}

	/** The path from spawn() to where the shape locks at node; empty when it cannot get there. */
	public List<PlayerActionNode> pathsTo(Field field, PlayerActionNode node) {
		List<PlayerActionNode> path = allPathsFrom(field).get(node);
		// A node that is not a lock, null included, gives a fresh empty list.
		return path != null ? path : new ArrayList<>();
	}

	public Decision bestFor(Context context, ShapeType type) {
		// The copy lets the shape be set without changing the caller's field.
		Field field = context.getField().copy();
		field.setShape(type);
		// Planning is off here even when context is a QueueContext; overloads are picked by static
		// type, so a QueueContext held as a Context plans nothing.
		return choose(context, field, false);
	}

	public Decision bestFor(Context context) {
		return bestFor(context, context.getField().getShape());
	}

	public Decision bestFor(Field field) {
		return bestFor(new Context(field));
	}

	/** The placement of the field's own shape whose plan over the queue scores lowest. */
	public Decision bestFor(QueueContext context) {
		return choose(context, context.getField(), true);
	}

	/** Plans the next queued shape on the decision's field, which then takes that plan's score. */
	public Decision planBest(Context context, Decision decision) {
		if (context instanceof QueueContext && decision.getField() != null) {
			List<ShapeType> queue = ((QueueContext) context).getQueue();
			// An empty queue ends the recursion with the decision's own fitness score; each level
			// passes subList(1, size), so depth equals queue length.
			if (!queue.isEmpty()) {
				Field next = decision.getField().copy();
				next.setShape(queue.get(0));
				// subList is a view, so the queue must not change structurally while planning
				// runs.
				decision.deeper = bestFor(new QueueContext(next, queue.subList(1, queue.size())));
				// If the next shape cannot lock anywhere, deeper scores infinite, and so does this
				// candidate.
				decision.score = decision.deeper.getScore();
			}
		}
		return decision;
	}

	/** Of every shape, the best decision of the one whose best decision scores highest. */
	public Decision worstFor(Context context) {
		Decision worst = null;
		for (ShapeType type : ShapeType.values()) {
			Decision decision = bestFor(context, type);
			// Strict comparison keeps the earlier shape in enum order on ties; worst is never null
			// because there are seven shapes.
			if (worst == null || decision.getScore() > worst.getScore())
				worst = decision;
		}
		return worst;
	}

	/** Gives the decision the worst shape that can follow it, and that shape's score. */
	public Decision planWorst(Context context, Decision decision) {
		if (decision.getField() != null) {
			// worstFor gets a plain Context, so the shape it picks does not plan further.
			decision.deeper = worstFor(new Context(decision.getField()));
			decision.score = decision.deeper.getScore();
		}
		return decision;
	}

	/** The lowest scoring placement of field's shape, the first on a tie, planned on if asked. */
	private Decision choose(Context context, Field field, boolean plan) {
		// Returned as is when nothing locks. A candidate scoring infinite never replaces it,
		// because the comparison is strict.
		Decision best = new Decision(field.getShape(), null, null, Double.POSITIVE_INFINITY);
		for (PlayerActionNode node : allPathsFrom(field).keySet()) {
			Field placed = field.place(node);
			Decision decision = new Decision(field.getShape(), node, placed, getFitness().score(placed));
			if (plan)
				decision = planBest(context, decision);
			// Strict less-than keeps the first lowest candidate in breadth-first order.
			if (decision.getScore() < best.getScore())
				best = decision;
		}
		return best;
	}

	private static PlayerActionNode drop(Field field, PlayerActionNode node) {
		// node must fit on entry; it moves down until the next row would not fit.
		while (field.fits(node.down()))
			node = node.down();
		return node;
	}

	private static List<PlayerActionNode> then(List<PlayerActionNode> path, PlayerActionNode... nodes) {
		// Builds a new list, so the caller's path is never changed even though paths share
		// prefixes.
		List<PlayerActionNode> longer = new ArrayList<>(path);
		for (PlayerActionNode node : nodes)
			if (longer.isEmpty() || !longer.get(longer.size() - 1).equals(node))
				longer.add(node);
		return longer;
	}
}
