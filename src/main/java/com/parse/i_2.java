/*
 * Holds two arguments and passes them in constructor order, with the incoming task, to one of
 * three static handlers chosen by kind; each branch casts the pair to its handler's types, so a
 * mismatched kind throws ClassCastException.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class i_2 implements Continuation {
  public final int a;
  public final Object b;
  public final Object c;

  public i_2(Object first, Object second, int kind) {
    a = kind;
    b = first;
    c = second;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return CachedCurrentInstallationController.e((CachedCurrentInstallationController) b, (ParseInstallation) c, task);
      case 1: return CachedCurrentUserController.c((CachedCurrentUserController) b, (ParseUser) c, task);
      default: return ParseObject.V((ParseObject) b, (ParseOperationSet) c, task);
    }
  }
}
