/*
 * Binds a store, an object and a database into a continuation that calls OfflineStore.Y for kind
 * 0, or OfflineStore.h for any other kind, with those three and the incoming task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class i2_2 implements Continuation {
  public final int a;
  public final OfflineStore b;
  public final ParseObject c;
  public final ParseSQLiteDatabase d;

  public i2_2(OfflineStore store, ParseObject object, ParseSQLiteDatabase database, int kind) {
    a = kind;
    b = store;
    c = object;
    d = database;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.Y(b, c, d, task);
      default: return OfflineStore.h(b, c, d, task);
    }
  }
}
