/*
 * Checked exception for a failed barcode encode, built empty, from a cause, or with a message.
 */
package barcode;

/**
 * Thrown when encoding a barcode fails.
 */
@SuppressWarnings("serial")
public final class WriterException extends Exception {

  public WriterException() {
    super();
  }

  public WriterException(Throwable cause) {
    super(cause);
  }

  public WriterException(String message) {
    super(message);
  }
}
