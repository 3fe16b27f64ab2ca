/*
 * Keeps one object and, on then, casts it to the type that one of seven static handlers expects
 * and calls that handler with the incoming task; the kind stored at construction picks the
 * handler.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class h_2 implements Continuation {
  public final int a;
  public final Object b;

  public h_2(Object value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return CachedCurrentInstallationController.c((CachedCurrentInstallationController) b, task);
      case 1: return ParsePinningEventuallyQueue.o((ParsePinningEventuallyQueue) b, task);
      case 2: return ParsePinningEventuallyQueue.n((Task) b, task);
      case 3: return ParseSQLiteDatabase.l((ParseSQLiteDatabase) b, task);
      case 4: return ParseInstallation.g0((ParseInstallation) b, task);
      case 5: return ParseObject.b((ParseObject) b, task);
      // Kind 6 and every value outside 0 to 5 end here.
      default: return ParseUser.s0((ParseUser) b, task);
    }
  }
}
