/*
 * Passes a captured ParseObject, one other value and the finished Task to one of two static
 * helpers, chosen by kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class u2_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public u2_2(ParseObject target, Object argument, int kind) {
        a = kind;
        b = target;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // The default casts the target to ParseUser, so for any kind other than 0 the object given
        // must be a ParseUser, or the cast fails.
        switch (a) {
            case 0:
                return ParseObject.W((ParseObject) b, (ParseObject.State) c, task);
            default:
                return ParseUser.C0((ParseUser) b, (String) c, task);
        }
    }
}
