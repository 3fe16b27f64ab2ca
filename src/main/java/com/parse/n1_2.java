/*
 * Forwards a finished Task and two captured values to one of nine static helpers, with kind
 * choosing the helper and the casts. For kinds 7 and 8 the captured argument is itself a Task, so
 * the helper receives both that earlier task and the one that just completed.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;
import java.util.Map;

public final class n1_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public n1_2(Object target, Object argument, int kind) {
        a = kind;
        b = target;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Cases 0 to 7 are explicit. Kind 8 and any unmatched value go to the default, which casts
        // the target to ParseUser and the argument to Task.
        switch (a) {
            case 0:
                return OfflineStore.C((Capture) b, (ParseSQLiteDatabase) c, task);
            case 1:
                return OfflineStore.m0((TaskCompletionSource) b, (ParseObject) c, task);
            case 2:
                return OfflineStore.E((OfflineStore) b, (ParseSQLiteDatabase) c, task);
            case 3:
                return ParsePinningEventuallyQueue.b((ParsePinningEventuallyQueue) b, (EventuallyPin) c, task);
            case 4:
                return ParseCloud.a((String) b, (Map) c, task);
            case 5:
                return ParseFile.i((ParseFile) b, (TaskCompletionSource) c, task);
            case 6:
                return ParseObject.z((ParseObject) b, (String) c, task);
            case 7:
                return ParseObject.P((List) b, (Task) c, task);
            default:
                return ParseUser.G0((ParseUser) b, (Task) c, task);
        }
    }
}
