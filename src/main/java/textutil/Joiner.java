package textutil;

/** The three-part string concatenation that ClockTextFunction calls (outlined by the compiler). */
public final class Joiner {
    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
