/*
 * Forwards a stored string and the incoming task to one of two static handlers; kind 0 picks the
 * first, and any other kind the second.
 */
package com.parse;

import com.parse.boltsinternal.Continuation;
import com.parse.boltsinternal.Task;

public final class a3_2 implements Continuation {
  public final int a;
  public final String b;

  public a3_2(String value, int kind) {
    a = kind;
    b = value;
  }

  @Override
  public final Object then(Task task) {
    switch (a) {
      case 0: return ParsePushChannelsController.b(b, task);
      default: return ParseConfig.c(b, task);
    }
  }
}
