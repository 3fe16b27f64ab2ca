/*
 * Binds a Capture into a continuation that hands it and the incoming task to OfflineStore.f0 for
 * kind 0, or to OfflineStore.K for any other kind.
 */
package com.parse;

import com.parse.boltsinternal.Capture;
import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class i1_2 implements Continuation {
  public final int a;
  public final Capture b;

  public i1_2(Capture capture, int kind) {
    a = kind;
    b = capture;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return OfflineStore.f0(b, task);
      default: return OfflineStore.K(b, task);
    }
  }
}
