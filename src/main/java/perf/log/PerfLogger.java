package perf.log;

import android.util.Log;

import java.util.Locale;

/**
 * Singleton that writes messages to logcat under the FirebasePerformance tag while enabled.
 */
public class PerfLogger {
  /**
   * volatile is needed for the double-checked locking in getInstance(), so other threads never see
   * a partly built PerfLogger.
   */
  public static volatile PerfLogger instance;
  /**
   * Starts false, so every logging method does nothing until this is set.
   */
  public boolean enabled = false;
  public final LogWriter logger;

  public PerfLogger() {
    LogWriter writer;
    // Locking on LogWriter.class means every PerfLogger shares the one LogWriter.
    synchronized (LogWriter.class) {
      if (LogWriter.instance == null) {
        LogWriter.instance = new LogWriter();
      }
      writer = LogWriter.instance;
    }
    logger = writer;
  }

  /**
   * Gets the instance of the PerfLogger, creating it on first use.
   *
   * @return PerfLogger singleton object.
   */
  public static PerfLogger getInstance() {
    // Read the volatile field once. The lock is only taken while no instance exists yet.
    PerfLogger localRef = instance;
    if (localRef == null) {
      synchronized (PerfLogger.class) {
        localRef = instance;
        if (localRef == null) {
          instance = localRef = new PerfLogger();
        }
      }
    }

    return instance;
  }

  /**
   * Logs a debug message when enabled.
   */
  public void debug(String msg) {
    if (enabled) {
      Log.d("FirebasePerformance", msg);
    }
  }

  /**
   * Logs a formatted debug message when enabled.
   */
  public void debugFormatted(String format, Object... args) {
    // Formatting happens only when enabled, so disabled calls skip String.format. Locale.ENGLISH
    // keeps numbers the same on every device locale.
    if (enabled) {
      Log.d("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
    }
  }

  /**
   * Logs a formatted error message when enabled.
   */
  public void errorFormatted(String format, Object... args) {
    if (enabled) {
      Log.e("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
    }
  }

  /**
   * Logs a formatted info message when enabled.
   */
  public void infoFormatted(String format, Object... args) {
    if (enabled) {
      Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
    }
  }

  /**
   * Logs a warning message when enabled.
   */
  public void warn(String msg) {
    if (enabled) {
      Log.w("FirebasePerformance", msg);
    }
  }

  /**
   * Logs a formatted warning message when enabled.
   */
  public void warnFormatted(String format, Object... args) {
    if (enabled) {
      Log.w("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
    }
  }
}
