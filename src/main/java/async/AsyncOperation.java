/*
 * An empty generic interface; it declares no methods, so T constrains nothing.
 */
package async;

public interface AsyncOperation<T> {
}
