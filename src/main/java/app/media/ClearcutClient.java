/*
 * Client-side binder proxy that packs each call's arguments into a Parcel taken from the base
 * proxy and sends it as a numbered transaction to the remote interface named in the constructor.
 */
package app.media;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Binder proxy for the {@code IClearcut} interface.
 */
public final class ClearcutClient extends BaseBinderProxy implements ClearcutService {
    public ClearcutClient(IBinder binder) {
        super(binder, "com.google.android.gms.ads.clearcut.IClearcut");
    }

    /**
     * The transaction codes must match the remote side: 2 logs an event, 3 flushes, 4 sends ints,
     * 5 sends bytes, 6 sets the policy and 7 sets the log level.
     */
    @Override
    public final void setLogLevel(int level) {
        Parcel data = obtainData();
        data.writeInt(level);
        transact(7, data);
    }

    @Override
    public final void setPolicy(int policy) {
        Parcel data = obtainData();
        data.writeInt(policy);
        transact(6, data);
    }

    @Override
    public final void sendIntArray(int[] values) {
        Parcel data = obtainData();
        data.writeIntArray(values);
        transact(4, data);
    }

    @Override
    public final void flushEvents() {
        // Sends no arguments beyond what obtainData already holds.
        transact(3, obtainData());
    }

    @Override
    public final void sendBytes(byte[] bytes) {
        Parcel data = obtainData();
        data.writeByteArray(bytes);
        transact(5, data);
    }

    @Override
    public final void logEvent(wrappers.ObjectWrapper block, String text) {
        Parcel data = obtainData();
        // The wrapper is written as a binder interface and then the string, and the remote side
        // reads them in that order.
        ParcelHelper.writeInterface(data, block);
        data.writeString(text);
        transact(2, data);
    }
}
