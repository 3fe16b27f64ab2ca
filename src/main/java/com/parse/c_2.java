/*
 * Forwards one stored object and the incoming task to one of five static handlers chosen by kind;
 * the object is cast per branch, so it must match the type the chosen handler expects, or then
 * throws ClassCastException.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

public final class c_2 implements Continuation {
  public final int a;
  public final Object b;

  public c_2(Object value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return CacheQueryController.e((CacheQueryController.CommandDelegate) b, task);
      case 1: return OfflineObjectStore.a((OfflineObjectStore) b, task);
      case 2: return ParseObject.N((ParseOperationSet) b, task);
      case 3: return ParseRequest.a((TaskCompletionSource) b, task);
      default: return ParseObject.g((ParseObject) b, task);
    }
  }
}
