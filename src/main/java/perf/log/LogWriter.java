package perf.log;

/** Stand-in for the performance library's log wrapper: PerfLogger only keeps the shared instance. */
public class LogWriter {
  public static LogWriter instance;
}
