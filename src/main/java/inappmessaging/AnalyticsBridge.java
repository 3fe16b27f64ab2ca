// Minimal stand-in for a library type of the shrunk build (Firebase In-App Messaging), named as the library branch of
// app.tasks2.EventInserter names it; only the members that branch uses. The library is not part of this build.
package inappmessaging;

public final class AnalyticsBridge {
    public static final class ProxyHandle {
        public static final Object UNAVAILABLE = new Object();
        public Object handle;
        public java.util.Set<String> pendingEvents = new java.util.HashSet<>();
    }
}
