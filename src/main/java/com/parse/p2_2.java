/*
 * Dispatches a finished Task and three captured values to one of two static helpers according to
 * kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.io.File;

public final class p2_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public p2_2(Object target, Object argument, Object extra, int kind) {
        a = kind;
        b = target;
        c = argument;
        d = extra;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Only kind 0 reaches the file controller helper. Any other kind is treated as the queue
        // case, and the three values are cast to a queue, an EventuallyPin and a
        // ParseOperationSet.
        switch (a) {
            case 0:
                return ParseFileController.b((ParseFileController) b, (ParseFile.State) c, (File) d, task);
            default:
                return ParsePinningEventuallyQueue.m((ParsePinningEventuallyQueue) b, (EventuallyPin) c,
                        (ParseOperationSet) d, task);
        }
    }
}
