/*
 * A final Strategy implementation that declares no members of its own.
 */
package graphics;

import strategy.Strategy;

public final class FrameStrategy implements Strategy {
}
