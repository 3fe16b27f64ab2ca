/*
 * Forwards one stored object and the incoming task to one of four static handlers by kind; kind 3
 * and any unlisted value reach ParseUser.y0, with the object cast to ParseUser.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class k2_2 implements Continuation {
  public final int a;
  public final Object b;

  public k2_2(Object value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.OfflineEncoder.b((OfflineStore.OfflineEncoder) b, task);
      case 1: return ParsePinningEventuallyQueue.c((ParsePinningEventuallyQueue) b, task);
      case 2: return ParseObject.y((Task) b, task);
      default: return ParseUser.y0((ParseUser) b, task);
    }
  }
}
