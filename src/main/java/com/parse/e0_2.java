/*
 * Stores three arguments and, on then, hands them in constructor order together with the incoming
 * task to one of two static handlers; kind 0 selects the first, and any other kind the second.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class e0_2 implements Continuation {
  public final int a;
  public final Object b;
  public final Object c;
  public final Object d;

  public e0_2(Object first, Object second, Object third, int kind) {
    a = kind;
    b = first;
    c = second;
    d = third;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return NetworkObjectController.b((NetworkObjectController) b, (ParseObject.State) c, (ParseDecoder) d, task);
      default: return ParseFile.j((ParseFile) b, (Task) c, (ProgressCallback) d, task);
    }
  }
}
