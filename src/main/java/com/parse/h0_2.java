/*
 * Holds two arguments and forwards them in constructor order, with the incoming task, to
 * NetworkUserController.c for kind 0 or ParseUser.m0 for any other kind; a mismatched pair throws
 * ClassCastException on then.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class h0_2 implements Continuation {
  public final int a;
  public final Object b;
  public final Object c;

  public h0_2(Object first, Object second, int kind) {
    a = kind;
    b = first;
    c = second;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return NetworkUserController.c((NetworkUserController) b, (ParseRESTUserCommand) c, task);
      default: return ParseUser.m0((ParseUser) b, (ParseOperationSet) c, task);
    }
  }
}
