// Stands in for a Firebase Auth internal that app.bridge.TaskHolder uses (unreached library code): only the called members.
package app.authmodel;

import app.authimpl.MultiFactorDetails;
import app.core.AppException;

public class MultiFactorException extends AppException {
    public MultiFactorException(String code, String message, MultiFactorDetails details) {
        super(code, message);
    }
}
