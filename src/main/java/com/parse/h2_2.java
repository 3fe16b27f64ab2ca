/*
 * Binds a store and an object into a continuation that calls OfflineStore.p for kind 0, or
 * OfflineStore.l for any other kind, with the incoming task last.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class h2_2 implements Continuation {
  public final int a;
  public final OfflineStore b;
  public final ParseObject c;

  public h2_2(OfflineStore store, ParseObject object, int kind) {
    a = kind;
    b = store;
    c = object;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.p(b, c, task);
      default: return OfflineStore.l(b, c, task);
    }
  }
}
