/*
 * Forwards one stored object and the incoming task to one of three static handlers; kinds 0 and 1
 * pick the first two, and any other kind goes to ParseConfig.a, which gets the object as a Task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class j1_2 implements Continuation {
  public final int a;
  public final Object b;

  public j1_2(Object value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.O((ParseSQLiteDatabase) b, task);
      case 1: return ParsePinningEventuallyQueue.d((ParsePinningEventuallyQueue) b, task);
      default: return ParseConfig.a((Task) b, task);
    }
  }
}
