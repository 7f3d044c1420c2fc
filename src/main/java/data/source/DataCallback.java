/*
 * Empty interface; it declares no methods for implementers to supply.
 */
package data.source;

public interface DataCallback {
}
