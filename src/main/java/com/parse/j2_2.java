/*
 * Binds a store and a database into a continuation that calls OfflineStore.b0 for kind 0, or
 * OfflineStore.h0 for any other kind, with the incoming task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class j2_2 implements Continuation {
  public final int a;
  public final OfflineStore b;
  public final ParseSQLiteDatabase c;

  public j2_2(OfflineStore store, ParseSQLiteDatabase database, int kind) {
    a = kind;
    b = store;
    c = database;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.b0(b, c, task);
      default: return OfflineStore.h0(b, c, task);
    }
  }
}
