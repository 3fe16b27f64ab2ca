/*
 * Routes a completed Task to one of seven static helpers, picked by an integer kind fixed at
 * construction. The constructor captures a target and an argument. then() casts both to the types
 * that kind expects, passes them to the helper with the finished task, and returns the helper's
 * result as the continuation's value.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class k_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Kind comes last in the parameter list but is the value then() switches on; any kind other
     * than 0 to 5 takes the default branch.
     */
    public k_2(Object target, Object argument, int kind) {
        a = kind;
        b = target;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Both captured fields are typed Object, so a value stored under the wrong kind is caught
        // here, as a ClassCastException, rather than at construction.
        switch (a) {
            case 0:
                return CachedCurrentInstallationController.f((CachedCurrentInstallationController) b,
                        (ParseInstallation) c, task);
            case 1:
                return CachedCurrentUserController.f((CachedCurrentUserController) b, (ParseUser) c, task);
            case 2:
                return NetworkQueryController.d((ParseQuery.State) b, (ParseRESTCommand) c, task);
            case 3:
                return OfflineStore.S((String) b, (ParseSQLiteDatabase) c, task);
            case 4:
                return ParseObject.G((ParseObject) b, (ParseOperationSet) c, task);
            case 5:
                return ParseUser.f0((ParseUser) b, (ParseOperationSet) c, task);
            default:
                return ParseQuery.e((ParseQuery) b, (TaskCompletionSource) c, task);
        }
    }
}
