/*
 * A Bolts continuation that holds a ParseObject and a mode. Mode 0 hands the finished task to
 * ParseObject.K, and any other mode hands it to ParseObject.v; then returns that call's result.
 */
package parse.callbacks;

import com.parse.ParseObject;
import bolts.Continuation;
import bolts.Task;

public final class ParseObjectContinuationB implements Continuation {
  public final ParseObject object;
  public final int mode;

  public ParseObjectContinuationB(ParseObject object, int mode) {
    this.mode = mode;
    this.object = object;
  }

  @Override
  public final Object then(Task task) {
    switch (mode) {
      case 0:
        return ParseObject.K(object, task);
      default:
        return ParseObject.v(object, task);
    }
  }
}
