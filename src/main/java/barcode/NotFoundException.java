package barcode;

/**
 * Shared exception instance that carries no stack trace.
 */
@SuppressWarnings("serial")
public final class NotFoundException extends ReaderException {

  /**
   * One shared instance. Throwing it records no stack trace.
   */
  public static final NotFoundException INSTANCE = new NotFoundException();

  static {
    INSTANCE.setStackTrace(NO_STACK_TRACE);
  }

}
