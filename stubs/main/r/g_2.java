// Stands in for the Facebook SDK's request-code offsets: k(n) is the request code of the n-th kind (1 log-in, 2 share).
package r;

public class g_2 {
    public static int k(int offset) {
        return 7000 + offset;
    }
}
