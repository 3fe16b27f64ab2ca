/*
 * Forwards one stored object and the incoming task to one of four static handlers by kind; the
 * object is cast to a different type in each branch, so it must match the kind it was built with.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class f_2 implements Continuation {
  public final int a;
  public final Object b;

  public f_2(Object value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return CachedCurrentInstallationController.a((CachedCurrentInstallationController) b, task);
      case 1: return OfflineStore.m((ParseSQLiteDatabase) b, task);
      case 2: return ParseCommandCache.d((Capture) b, task);
      default: return ParsePinningEventuallyQueue.r((ParsePinningEventuallyQueue) b, task);
    }
  }
}
