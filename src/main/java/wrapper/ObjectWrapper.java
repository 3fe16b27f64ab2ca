package wrapper;

import android.os.IInterface;

/** Stand-in for the play-services object wrapper that app.task.WorkManagerProxy sends over the binder. */
public interface ObjectWrapper extends IInterface {
}
