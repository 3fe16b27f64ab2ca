/*
 * Keeps three arguments and, on then, passes them in constructor order with the incoming task to
 * one of four static handlers chosen by kind.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;
import com.parse.boltsinternal.TaskCompletionSource;

import java.util.Map;

public final class f0_2 implements Continuation {
  public final int a;
  /**
   * Fields c, b and d hold the first, second and third constructor arguments; the branches read
   * them in that order, so argument order is kept despite the field names.
   */
  public final Object c;
  public final Object b;
  public final Object d;

  public f0_2(Object first, Object second, Object third, int kind) {
    a = kind;
    c = first;
    b = second;
    d = third;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return NetworkObjectController.c((NetworkObjectController) c, (ParseObject.State) b, (ParseDecoder) d, task);
      case 1: return ParseObject.F((ParseObject) c, (ParseObject.State) b, (ParseOperationSet) d, task);
      case 2: return ParseQuery.d((ParseQuery) c, (ParseQuery.State) b, (TaskCompletionSource) d, task);
      default: return ParseUser.q0((ParseUser) c, (String) b, (Map) d, task);
    }
  }
}
