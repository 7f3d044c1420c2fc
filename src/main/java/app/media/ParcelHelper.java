/*
 * Writes an IInterface's binder into a Parcel, or a null binder when the value is null.
 */
package app.media;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelHelper {
    public static void writeInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
