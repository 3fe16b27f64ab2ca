/*
 * Holds three arguments and passes them in constructor order, with the incoming task, to one of
 * two static handlers; kind 0 picks the first, and any other value the second.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class d0_2 implements Continuation {
  public final int a;
  public final Object b;
  public final Object c;
  public final Object d;

  public d0_2(Object first, Object second, Object third, int kind) {
    a = kind;
    b = first;
    c = second;
    d = third;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return NetworkObjectController.a((NetworkObjectController) b, (ParseObject.State) c, (ParseDecoder) d, task);
      default: return ParseInstallation.i0((ParseInstallation) b, (String) c, (Task) d, task);
    }
  }
}
