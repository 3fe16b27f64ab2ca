/*
 * Captures one value and a kind; on completion it passes that value and the finished Task to one
 * of four static helpers and returns the helper's result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class n_2 implements Continuation {
    public final int a;
    public final Object b;

    public n_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // The captured value's type changes with kind: a controller for 0, a String for 1, a
        // controller for 2, and a TaskCompletionSource otherwise.
        switch (a) {
            case 0:
                return CachedCurrentUserController.j((CachedCurrentUserController) b, task);
            case 1:
                return OfflineStore.l0((String) b, task);
            case 2:
                return ParseCloudCodeController.a((ParseCloudCodeController) b, task);
            default:
                return ParseObject.h((TaskCompletionSource) b, task);
        }
    }
}
