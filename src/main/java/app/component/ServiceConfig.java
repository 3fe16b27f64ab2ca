package app.component;

/** Stand-in for the library's service configuration that ServiceFactory passes to ServiceBuilder. */
public class ServiceConfig {
}
