package app.component;

/** The arithmetic the shrunk build outlined from app.proto.ObjectArrayList's growth step. */
public final class MathUtil {
    public static int multiplyDivideAdd(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }
}
