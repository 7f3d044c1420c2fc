/*
 * Marker type, an IInterface subtype adding no members of its own.
 */
package wrappers;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
