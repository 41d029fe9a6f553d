package n4;

/** Stands in for the AdMob API's AdError: a code and its message (c). */
public class a_2 {
    public final int a;
    public final String c;

    public a_2(int code, String message) {
        this.a = code;
        this.c = message;
    }
}
