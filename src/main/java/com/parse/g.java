/*
 * Holds one object for a continuation and, on then, casts it for and calls one of six static
 * handlers chosen by kind, passing the incoming task last.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import java.util.List;

public final class g implements Continuation {
  public final int a;
  public final Object b;

  public g(Object value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return CachedCurrentInstallationController.b((CachedCurrentInstallationController) b, task);
      case 1: return OfflineStore.n((List) b, task);
      case 2: return ParseSQLiteDatabase.m((ParseSQLiteDatabase) b, task);
      case 3: return TaskQueue.c((Task) b, task);
      case 4: return ParseInstallation.f0((ParseInstallation) b, task);
      // Reached by kind 5 and by any other value outside 0 to 4.
      default: return ParseUser.g0((ParseUser) b, task);
    }
  }
}
