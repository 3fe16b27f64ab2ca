/*
 * Holds up to four arguments for a continuation and passes them, with the incoming task, to one of
 * four static handlers picked by kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.Map;

import org.json.JSONObject;

public final class i0_2 implements Continuation {
  public final int a;
  /**
   * Branches 0 to 2 read c, d, b, e, the same order in which the general constructor fills them.
   */
  public final Object c;
  public final Object b;
  public final Object d;
  public final Object e;

  public i0_2(Object first, Object second, Object third, Object fourth, int kind) {
    a = kind;
    c = first;
    d = second;
    b = third;
    e = fourth;
  }

  /**
   * Fixes kind 3 and fills c, b, d, e so that the default branch passes database, table, table2
   * and selection in that order.
   */
  public i0_2(ParseSQLiteDatabase database, String table, String table2, String[] selection) {
    a = 3;

    c = database;
    b = table;
    d = table2;
    e = selection;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return NetworkUserController.d((NetworkUserController) c, (ParseRESTUserCommand) d, (String) b, (Map) e, task);
      case 1: return OfflineStore.M((ParseObject) c, (JSONObject) d, (String) b, (ParseSQLiteDatabase) e, task);
      case 2: return ParseQuery.j((ParseQuery.CacheThenNetworkCallable) c, (ParseQuery.State) d, (ParseUser) b, (TaskCompletionSource) e, task);
      default: return ParseSQLiteDatabase.b((ParseSQLiteDatabase) c, (String) b, (String) d, (String[]) e, task);
    }
  }
}
