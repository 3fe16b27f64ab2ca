// Minimal stand-in for a library type of the shrunk build (RxJava 2), named as the library branch of
// app.tasks.SubscribeTask names it; only the members that branch uses. The library is not part of this build.
package sj;

/** RxJavaPlugins */
public final class a_2 {
    public static Object b(Object source) {
        return source;
    }
}
