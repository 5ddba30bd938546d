package strutil;

/** The two-part string concatenation that ClockTextFunction calls (outlined by the compiler). */
public final class Concat {
    public static String concat(String first, String second) {
        return first + second;
    }
}
