/*
 * Forwards a finished Task and three captured values to one of four static helpers chosen by kind,
 * and returns the helper's result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.Map;

import org.json.JSONObject;

public final class r1_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public r1_2(Object target, Object argument, Object extra, int kind) {
        a = kind;
        b = target;
        c = argument;
        d = extra;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // The third captured value has a different type for each kind: a Map for 0, a database for
        // 1, a byte array for 2, and a TaskCompletionSource for 3 or any unmatched value. A value
        // of another type fails here with a ClassCastException.
        switch (a) {
            case 0:
                return OfflineStore.q((ParseObject) b, (JSONObject) c, (Map) d, task);
            case 1:
                return OfflineStore.f((OfflineStore) b, (String) c, (ParseSQLiteDatabase) d, task);
            case 2:
                return ParseFileController.c((ParseFileController) b, (ParseFile.State) c, (byte[]) d, task);
            default:
                return ParseFile.h((ParseFile) b, (ProgressCallback) c, (TaskCompletionSource) d, task);
        }
    }
}
