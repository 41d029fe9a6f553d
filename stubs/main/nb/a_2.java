// Stands in for the Kakao log-in SDK's exception.
package nb;

public class a_2 extends RuntimeException {
    public a_2(String message) {
        super(message);
    }
}
