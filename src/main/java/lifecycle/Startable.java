/*
 * A single no-argument start method for things that can be started.
 */
package lifecycle;

public interface Startable {
    void start();
}
