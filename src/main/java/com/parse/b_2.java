/*
 * Binds one object into a continuation and forwards it with the incoming task to one of five
 * static handlers; kinds 0 to 3 select a listed branch, and any other kind the last.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class b_2 implements Continuation {
  public final int a;
  public final Object b;

  public b_2(Object value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return CacheQueryController.d((CacheQueryController.CommandDelegate) b, task);
      case 1: return OfflineObjectStore.d((OfflineObjectStore) b, task);
      case 2: return ParsePinningEventuallyQueue.g((ParsePinningEventuallyQueue) b, task);
      case 3: return ParseRequest.e((ParseRequest) b, task);
      default: return ParseUser.A0((ParseUser) b, task);
    }
  }
}
