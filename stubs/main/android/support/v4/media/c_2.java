package android.support.v4.media;

/** Stands in for the support library's renamed string-builder helper. */
public class c_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
