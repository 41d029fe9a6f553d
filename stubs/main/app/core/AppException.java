// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.core;

public class AppException extends Exception {
    public AppException(String code, String message) {
        super(message);
    }
}
