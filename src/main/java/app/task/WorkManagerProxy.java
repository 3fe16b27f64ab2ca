/*
 * Client-side binder proxy for the interface named in the constructor. Each method writes its
 * arguments into a parcel from obtainData and sends it under a transaction code: 2 for
 * notifyAction, which reads no reply, and 1 for submitRequest.
 */
package app.task;

import app.component.BaseProxy;
import app.component.ParcelHelper;

import android.os.IBinder;
import android.os.Parcel;

import wrapper.ObjectWrapper;

public final class WorkManagerProxy extends BaseProxy  implements IWorkManagerUtil {
	@Override
	public final void notifyAction(ObjectWrapper wrapper) {
        final Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        transactNoReply(2, data);
    }

	@Override
    public final boolean submitRequest(ObjectWrapper wrapper, String s, String s2) {
        final Parcel data = obtainData();
        ParcelHelper.writeInterface(data, wrapper);
        data.writeString(s);
        data.writeString(s2);
        final Parcel reply = transact(1, data);
        // A nonzero int in the reply means true, and the reply is recycled here once it has been
        // read.
        final boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    public WorkManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

}
