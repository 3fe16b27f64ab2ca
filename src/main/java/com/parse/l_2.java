/*
 * Holds one ParseUser and a kind; then() hands the user and the finished task to one of two static
 * helpers and returns the helper's result.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class l_2 implements Continuation {
    public final int a;
    public final ParseUser b;

    public l_2(ParseUser user, int kind) {
        a = kind;
        b = user;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Only kind 0 selects the first helper; every other value reaches the default.
        switch (a) {
            case 0:
                return CachedCurrentUserController.k(b, task);
            default:
                return ParseUser.i0(b, task);
        }
    }
}
