// Stands in for a Play services ads internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.errors;

public class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }
}
