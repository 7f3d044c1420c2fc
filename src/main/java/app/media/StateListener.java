/*
 * Told of an integer value along with an untyped info object.
 */
package app.media;

public interface StateListener {
    void onValueChanged(Object info, int value);
}
