package app.component;

/** Stand-in for the crash reporter's stack-trace trimming strategy that TraceTrimmer implements. */
public interface TraceFilter {
    StackTraceElement[] trim(StackTraceElement[] frames);
}
