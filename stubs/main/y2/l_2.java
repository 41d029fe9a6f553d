// Stands in for the Facebook SDK's exception.
package y2;

public class l_2 extends RuntimeException {
    public l_2(String message) {
        super(message);
    }
}
