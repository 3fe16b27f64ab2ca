package app.task;

import android.os.IInterface;

import wrapper.ObjectWrapper;

/** Stand-in for the ads library's remote work-manager interface that WorkManagerProxy implements. */
public interface IWorkManagerUtil extends IInterface {
    void notifyAction(ObjectWrapper wrapper);

    boolean submitRequest(ObjectWrapper wrapper, String s, String s2);
}
