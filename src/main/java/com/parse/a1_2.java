/*
 * Routes a task continuation to one of three static handlers, chosen by the kind each instance was
 * built with; no other state is held.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class a1_2 implements Continuation {
  /**
   * Preset instances for kinds 0, 1 and 2, so callers can reuse one instead of building a new
   * continuation each time.
   */
  public static final a1_2 b = new a1_2(0);
  public static final a1_2 c = new a1_2(1);
  public static final a1_2 d = new a1_2(2);

  public final int a;

  public a1_2(int kind) {
    a = kind;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineQueryLogic$4.a(task);
      case 1: return ParseSQLiteDatabase.v(task);
      default: return ParseUser.h0(task);
    }
  }
}
