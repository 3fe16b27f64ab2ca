/*
 * Routes a continuation's task to one of four static handlers, picked by the kind stored at
 * construction; nothing else is held.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class a_2 implements Continuation {
  /**
   * Shared instances for kinds 0 to 3; kind 3 and any unlisted kind both land in the default
   * branch.
   */
  public static final a_2 b = new a_2(0);
  public static final a_2 c = new a_2(1);
  public static final a_2 d = new a_2(2);
  public static final a_2 e = new a_2(3);

  public final int a;

  public a_2(int kind) {
    a = kind;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return AbstractQueryController.a(task);
      case 1: return CachedCurrentUserController.e(task);
      case 2: return ParseSQLiteDatabase.f(task);
      default: return ParseUser.H0(task);
    }
  }
}
