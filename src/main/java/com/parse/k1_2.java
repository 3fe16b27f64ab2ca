/*
 * Binds one object into a continuation that casts it to a database, a JSON object, a string or a
 * file according to kind, then calls the matching static handler with the incoming task.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

import org.json.JSONObject;

public final class k1_2 implements Continuation {
  public final int a;
  public final Object b;

  public k1_2(Object value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.t((ParseSQLiteDatabase) b, task);
      case 1: return OfflineStore.OfflineEncoder.a((JSONObject) b, task);
      case 2: return ParsePushChannelsController.a((String) b, task);
      default: return ParseFile.b((ParseFile) b, task);
    }
  }
}
