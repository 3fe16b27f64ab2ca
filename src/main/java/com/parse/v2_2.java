/*
 * Carries three captured values and a kind, and on completion forwards them with the finished Task
 * to one of three static helpers.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.Map;

public final class v2_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object d;
    public final Object c;

    public v2_2(Object target, Object argument, Object extra, int kind) {
        a = kind;
        b = target;
        c = argument;
        d = extra;
    }

    /**
     * Always sets kind 2; the String goes to d and the Map to c, matching how the default branch
     * reads them.
     */
    public v2_2(ParseUser target, String extra, Map argument) {
        a = 2;
        b = target;
        d = extra;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Each branch has its own argument order: kind 0 passes b, c, d, while the default passes
        // b, d, c, so the String comes before the Map in that call.
        switch (a) {
            case 0:
                return ParseObject.S((ParseObject) b, (ParseOperationSet) c, (String) d, task);
            case 1:
                return ParseQuery.k((ParseQuery) b, (ParseQuery.State) c, (TaskCompletionSource) d, task);
            default:
                return ParseUser.o0((ParseUser) b, (String) d, (Map) c, task);
        }
    }
}
