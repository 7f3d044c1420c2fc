/*
 * A callback that takes one value of type T and returns nothing.
 */
package refs;

public interface Action<T> {
    void run(T value);
}
