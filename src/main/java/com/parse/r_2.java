/*
 * Dispatches a finished Task and two captured values to one of four static helpers selected by
 * kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class r_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public r_2(Object target, Object argument, int kind) {
        a = kind;
        b = target;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // For kind 0 the captured argument is another Task, so the helper sees both it and the
        // task that just completed. Kind 3 and any unmatched value take the default, with a
        // ParseObject and a String.
        switch (a) {
            case 0:
                return CachedCurrentUserController.d((CachedCurrentUserController) b, (Task) c, task);
            case 1:
                return ParsePinningEventuallyQueue.j((ParsePinningEventuallyQueue) b, (String) c, task);
            case 2:
                return ParseUser.j0((ParseUser) b, (ParseOperationSet) c, task);
            default:
                return ParseObject.O((ParseObject) b, (String) c, task);
        }
    }
}
