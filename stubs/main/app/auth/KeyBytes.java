// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.auth;

public class KeyBytes {
    public KeyBytes(byte[] bytes, int length) {
    }
}
