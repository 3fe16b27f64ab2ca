/*
 * Defers one of three static calls behind the Callable interface; the kind fixed at construction
 * picks which call runs and how the stored argument is cast.
 */
package com.parse;

import com.parse.boltsinternal.Capture;

import java.util.concurrent.Callable;

public final class a0_2 implements Callable {
  public final int v;
  public final Object x;

  public a0_2(Object value, int kind) {
    v = kind;
    x = value;
  }

  @Override
  public final Object call() {
    switch (v) {
      case 0: return FileObjectStore.c((FileObjectStore) x);
      case 1: return ParseCurrentConfigController.b((ParseCurrentConfigController) x);
      default: return ParseObject.s((Capture) x);
    }
  }
}
