/*
 * Holds three arguments and, when then is called, passes them with the incoming task to one of
 * four static handlers chosen by kind. Each branch casts the stored objects to its handler's
 * parameter types, so an argument set built for another kind throws ClassCastException.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;

public final class b1_2 implements Continuation {
  public final int a;
  public final Object b;
  public final Object c;
  public final Object d;

  /**
   * Fields c, d and b take the first, second and third arguments, and branches 0, 1 and 3 read
   * them in that order, so the caller's order reaches the handler.
   */
  public b1_2(Object first, Object second, Object third, int kind) {
    a = kind;
    c = first;
    d = second;
    b = third;
  }

  /**
   * Fixes kind 2 and fills b, c, d so the database, table and selection reach that handler in this
   * order.
   */
  public b1_2(ParseSQLiteDatabase database, String table, String[] selection) {
    a = 2;

    b = database;
    c = table;
    d = selection;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineQueryLogic$6.a((OfflineQueryLogic.ConstraintMatcher) c, (ParseObject) d, (ParseSQLiteDatabase) b, task);
      case 1: return OfflineStore.G((OfflineStore) c, (List) d, (ParseSQLiteDatabase) b, task);
      case 2: return ParseSQLiteDatabase.r((ParseSQLiteDatabase) b, (String) c, (String[]) d, task);
      default: return ParseQuery.i((ParseQuery) c, (ParseQuery.State) d, (TaskCompletionSource) b, task);
    }
  }
}
