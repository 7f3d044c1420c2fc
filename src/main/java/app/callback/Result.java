/*
 * Generic marker interface that declares no methods, only the type parameter T.
 */
package app.callback;

public interface Result<T> {
}
