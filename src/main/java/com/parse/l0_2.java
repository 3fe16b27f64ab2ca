/*
 * Forwards a finished Task, with two values captured at construction, to one of five static
 * helpers chosen by an integer kind. then() casts the captured target and argument for that kind
 * and returns whatever the helper returns.
 */
package com.parse;

import android.database.sqlite.SQLiteOpenHelper;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class l0_2 implements Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public l0_2(Object target, Object argument, int kind) {
        a = kind;
        b = target;
        c = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Every kind outside 0 to 3 falls to the default call, so kind 4 and any unexpected value
        // behave the same.
        switch (a) {
            case 0:
                return OfflineObjectStore.b((ParseObjectStore) b, (ParseObjectStore) c, task);
            case 1:
                return OfflineStore.j0((Capture) b, (ParseSQLiteDatabase) c, task);
            case 2:
                return ParseObject.H((ParseObject) b, (OfflineStore) c, task);
            case 3:
                return ParseSQLiteDatabase.o((ParseSQLiteDatabase) b, (SQLiteOpenHelper) c, task);
            default:
                return ParseObject.q((ParseACL) b, (ParseUser) c, task);
        }
    }
}
