// Stands in for a Play services ads internal that app.ads.bridge.* use (unreached library code): only the called members.
package t4;

public class f2_2 {
    public f2_2(int code, String message, String domain, Object cause, Object responseInfo) {
    }
}
