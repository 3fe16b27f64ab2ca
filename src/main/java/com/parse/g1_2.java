/*
 * Binds a database into a continuation that calls OfflineStore.b for kind 0, or
 * ParseSQLiteDatabase.k for any other kind, with the incoming task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class g1_2 implements Continuation {
  public final int a;
  public final ParseSQLiteDatabase b;

  public g1_2(ParseSQLiteDatabase database, int kind) {
    a = kind;
    b = database;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.b(b, task);
      default: return ParseSQLiteDatabase.k(b, task);
    }
  }
}
