/*
 * Binds a store and an object into a continuation that calls one of three static handlers, chosen
 * by kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class g2_2 implements Continuation {
  public final int a;
  public final OfflineStore b;
  public final ParseObject c;

  public g2_2(OfflineStore store, ParseObject object, int kind) {
    a = kind;
    b = store;
    c = object;
  }

  /**
   * Fixes kind 2, whose handler takes the object before the store; the other constructor given
   * kind 2 reaches the same branch.
   */
  public g2_2(ParseObject object, OfflineStore store) {
    a = 2;
    c = object;
    b = store;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.a0(b, c, task);
      case 1: return OfflineStore.X(b, c, task);
      default: return ParseObject.B(c, b, task);
    }
  }
}
