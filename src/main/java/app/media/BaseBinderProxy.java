/*
 * Base for IInterface proxies over a remote IBinder. A call begins with obtainData, which writes
 * the descriptor first. The caller then writes its arguments and passes the parcel to transact.
 * transact sends the parcel, rethrows any exception carried in the reply, and recycles both
 * parcels.
 */
package app.media;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies: writes the interface token and sends each call to the remote binder.
 */
public class BaseBinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * The data parcel is recycled here even on failure, so callers must not touch it after this
     * call. A RemoteException comes out as an unchecked RuntimeException.
     */
    public final void transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that waits for the reply.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
