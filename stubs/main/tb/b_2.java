// Stands in for the Naver log-in SDK's log-in handler.
package tb;

public interface b_2 {
    void a(boolean success);
}
