package app.component;

/** Stand-in for the library's service source that ServiceFactory passes to ServiceBuilder. */
public class ServiceSource {
}
