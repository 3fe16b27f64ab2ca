package poll;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Response holding how long to wait before the next request.
 */
public abstract class RetryDelayResponse {
  /**
   * Returns on the first nextRequestWaitMillis field, so any fields after it are never read.
   * Throws IOException when the object ends without that field.
   */
  public static RetryDelayResponse parse(Reader reader) throws IOException {
    final JsonReader jsonReader = new JsonReader(reader);
    try {
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (name.equals("nextRequestWaitMillis")) {
          long delay = 0;
          // The value may come either as a string or as a number.
          if (jsonReader.peek() == JsonToken.STRING) {
            String delayStr = jsonReader.nextString();
            // A string that is not a whole number throws NumberFormatException, not IOException.
            delay = Long.parseLong(delayStr);
          } else {
            delay = jsonReader.nextLong();
          }
          return new SimpleRetryDelayResponse(delay);
        } else {
          // Skip every other field.
          jsonReader.skipValue();
        }
      }
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      // Runs on success and failure alike, and closing the JsonReader also closes the given
      // reader.
      jsonReader.close();
    }
  }

  /**
   * Return the number of milliseconds to wait before the next request.
   */
  public abstract long getNextRequestWaitMillis();
}
