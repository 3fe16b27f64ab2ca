/*
 * Wraps a remote IBinder and its interface descriptor for binder calls. obtainData starts a
 * request Parcel headed by the descriptor token, and transact or transactNoReply sends it. Both
 * recycle the request parcel in finally, so a caller must not touch data after sending it.
 */
package app.component;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for the play-services base binder proxy: it writes the interface token and runs calls on the remote binder. */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * On success the caller owns the reply and must recycle it. On failure the reply is recycled
     * here and the cause, including an exception readException rebuilds from the remote side, is
     * rethrown as IllegalStateException.
     */
    public Parcel transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    public void transactNoReply(int code, Parcel data) {
        try {
            // FLAG_ONEWAY returns without waiting for the remote side, so no reply parcel is
            // needed.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }
}
