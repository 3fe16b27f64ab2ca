/*
 * Stateless two-way dispatch of a finished Task to a static helper, with one shared instance for
 * each kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class o3_2 implements Continuation {
    public static final o3_2 b = new o3_2(0);
    public static final o3_2 c = new o3_2(1);

    public final int a;

    public o3_2(int kind) {
        a = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Kind 0 uses the first helper; 1 and every other value use the default.
        switch (a) {
            case 0:
                return ParseSQLiteDatabase.j(task);
            default:
                return ParseObject.i(task);
        }
    }
}
