package barcode;

/**
 * Base class for reader exceptions; never fills in a stack trace.
 */
public abstract class ReaderException extends Exception {

  // true when running under the surefire test runner
  public static final boolean IS_TEST_RUN =
          System.getProperty("surefire.test.class.path") != null;

  /**
   * Shared empty array for setStackTrace, so no allocation per exception.
   */
  public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

  /**
   * Skipping stack capture keeps these exceptions cheap. Because the method is final, subclasses
   * cannot bring capture back.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

}
