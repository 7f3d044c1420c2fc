/*
 * Final class implementing Strategy with no fields or methods.
 */
package graphics;

import strategy.Strategy;

public final class RatingHost implements Strategy {
}
