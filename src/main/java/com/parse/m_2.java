/*
 * Stateless continuations that forward a finished Task to one of six static helpers, selected only
 * by kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class m_2 implements Continuation {
    /**
     * An instance holds nothing but its kind, so one shared instance per kind, 0 through 5, is
     * created once and can be reused by any number of task chains.
     */
    public static final m_2 b = new m_2(0);
    public static final m_2 c = new m_2(1);
    public static final m_2 d = new m_2(2);
    public static final m_2 e = new m_2(3);
    public static final m_2 f = new m_2(4);
    public static final m_2 g = new m_2(5);

    public final int a;

    public m_2(int kind) {
        a = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object then(Task task) {
        // Kind 5 and any value not matched above both go to the default helper.
        switch (a) {
            case 0:
                return CachedCurrentUserController.g(task);
            case 1:
                return NetworkQueryController.c(task);
            case 2:
                return ParseSQLiteDatabase.x(task);
            case 3:
                return ParseSQLiteDatabase.w(task);
            case 4:
                return ParseConfig.b(task);
            default:
                return ParseObject.T(task);
        }
    }
}
