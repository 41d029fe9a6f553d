package n4;

/** Stands in for the AdMob API's LoadAdError. */
public class j_2 extends a_2 {
    public j_2(int code, String message) {
        super(code, message);
    }
}
