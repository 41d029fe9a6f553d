// Stands in for the Kakao SDK's error result.
package ya;

public class e_2 {
    public final String b;

    public e_2(String message) {
        b = message;
    }
}
