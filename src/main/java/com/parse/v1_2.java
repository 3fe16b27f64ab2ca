/*
 * Captures a ParseObject, an OfflineStore and a kind, then passes them with the finished Task to
 * one of three static helpers.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class v1_2 implements Continuation {
    public final int a;
    public final OfflineStore c;
    public final ParseObject b;

    public v1_2(ParseObject object, OfflineStore store, int kind) {
        a = kind;
        b = object;
        c = store;
    }

    /**
     * Fixes kind 0 and takes the store first, while the general constructor takes the object
     * first; both fill the same fields.
     */
    public v1_2(OfflineStore store, ParseObject object) {
        a = 0;
        c = store;
        b = object;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Kind 0 passes the store before the object, while kind 1 and the default pass the object
        // first.
        switch (a) {
            case 0:
                return OfflineStore.e0(c, b, task);
            case 1:
                return ParseObject.l(b, c, task);
            default:
                return ParseObject.p(b, c, task);
        }
    }
}
