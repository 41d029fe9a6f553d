// Stands in for the Naver log-in SDK's log-in state and error codes.
package wb;

public enum a_2 {
    NONE, CANCEL, ERROR;

    public static a_2 a(String code) {
        return code == null || code.isEmpty() ? NONE : valueOf(code);
    }
}
