package util;

public class StringUtil {

    /** The same text as a + b, nulls included. */
    public static String concat(String a, String b) {
        return a + b;
    }
}
