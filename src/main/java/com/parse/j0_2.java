/*
 * Binds one object into a continuation that casts it for and calls one of four static handlers by
 * kind, passing the incoming task last; kind 3 and any unlisted value take the last branch.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class j0_2 implements Continuation {
  public final int a;
  public final Object b;

  public j0_2(Object value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineObjectStore.c((ParseObject) b, task);
      case 1: return ParseSQLiteDatabase.g((ParseSQLiteDatabase) b, task);
      case 2: return TaskQueue.a((Task) b, task);
      default: return ParseUser.n0((ParseUser) b, task);
    }
  }
}
