/*
 * Marker interface with no methods. DefaultAdapterListener extends it.
 */
package app.media;

public interface AdapterListener {
}
