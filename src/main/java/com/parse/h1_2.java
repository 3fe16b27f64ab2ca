/*
 * Binds a database into a continuation that calls OfflineStore.o0 for kind 0, or
 * ParseSQLiteDatabase.q for any other kind, passing the incoming task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class h1_2 implements Continuation {
  public final int a;
  public final ParseSQLiteDatabase b;

  public h1_2(ParseSQLiteDatabase database, int kind) {
    a = kind;
    b = database;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.o0(b, task);
      default: return ParseSQLiteDatabase.q(b, task);
    }
  }
}
