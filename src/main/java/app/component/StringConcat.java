package app.component;

/** The string building the shrunk build outlined from app.proto.ObjectArrayList's messages. */
public final class StringConcat {
    public static String join(String a, int b, String c, int d) {
        return a + b + c + d;
    }
}
