/*
 * Holds two arguments and passes them in constructor order, with the incoming task, to one of six
 * static handlers picked by kind. The stored pair is cast per branch, so the kind must match what
 * the caller supplied, or then throws ClassCastException.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.List;
import java.util.Map;

public final class j_2 implements Continuation {
  public final int a;
  public final Object b;
  public final Object c;

  public j_2(Object first, Object second, int kind) {
    a = kind;
    b = first;
    c = second;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return CachedCurrentInstallationController.d((CachedCurrentInstallationController) b, (ParseInstallation) c, task);
      case 1: return OfflineQueryLogic.SubQueryMatcher.a((OfflineQueryLogic.SubQueryMatcher) b, (ParseObject) c, task);
      case 2: return OfflineStore.s((OfflineStore) b, (List) c, task);
      case 3: return ParseObject.R((ParseObject) b, (OfflineStore) c, task);
      case 4: return ParsePinningEventuallyQueue.q((ParsePinningEventuallyQueue) b, (TaskCompletionSource) c, task);
      // Kind 5 and any value outside 0 to 4 arrive here, with the pair read as a String and a Map.
      default: return ParseUser.p0((String) b, (Map) c, task);
    }
  }
}
