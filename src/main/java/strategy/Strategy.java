/*
 * Empty interface; FrameStrategy and RatingHost implement it.
 */
package strategy;

public interface Strategy {
}
