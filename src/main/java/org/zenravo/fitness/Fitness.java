/*
 * Contract for scoring a field, where a lower score is better.
 */
package org.zenravo.fitness;

import org.zenravo.Field;

/**
 * Scores a field; a lower score is better.
 */
public interface Fitness {
	double score(Field field);
}
