/*
 * Binds a store, a database and an object into a continuation that calls one of two static
 * OfflineStore methods with them and the incoming task; kind 0 picks H, and any other kind N.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class e1_2 implements Continuation {
  public final int a;
  public final OfflineStore b;
  public final ParseSQLiteDatabase c;
  public final ParseObject d;

  public e1_2(OfflineStore store, ParseSQLiteDatabase database, ParseObject object, int kind) {
    a = kind;
    b = store;
    c = database;
    d = object;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.H(b, c, d, task);
      default: return OfflineStore.N(b, c, d, task);
    }
  }
}
