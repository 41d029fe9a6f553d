// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.authmodel;

import app.core.AppException;

public class CollisionException extends AppException {
    public CollisionException(String code, String message) {
        super(code, message);
    }
}
