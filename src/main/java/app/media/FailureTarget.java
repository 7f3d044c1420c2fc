/*
 * FailureListener subtype that FailureCall runs against. It adds no methods.
 */
package app.media;

public interface FailureTarget extends FailureListener {
}
