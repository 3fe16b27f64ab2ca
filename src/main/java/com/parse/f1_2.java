/*
 * Binds one object into a continuation that forwards it and the incoming task to OfflineStore.n0
 * for kind 0, or to ParseObject.m for any other kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class f1_2 implements Continuation {
  public final int a;
  public final ParseObject b;

  public f1_2(ParseObject object, int kind) {
    a = kind;
    b = object;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.n0(b, task);
      default: return ParseObject.m(b, task);
    }
  }
}
