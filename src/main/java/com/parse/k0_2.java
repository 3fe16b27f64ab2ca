/*
 * Forwards one stored object and the incoming task to one of three static handlers by kind; the
 * object is read as a Task, a database callable or a database, depending on the branch.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class k0_2 implements Continuation {
  public final int a;
  public final Object b;

  public k0_2(Object value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineObjectStore.f((Task) b, task);
      case 1: return OfflineStore.Q((OfflineStore.SQLiteDatabaseCallable) b, task);
      default: return ParseSQLiteDatabase.a((ParseSQLiteDatabase) b, task);
    }
  }
}
