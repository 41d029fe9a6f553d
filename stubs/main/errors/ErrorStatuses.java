// Stands in for the auth SDK's map from a server error code to a status.
package errors;

import com.google.android.gms.common.api.Status;

public class ErrorStatuses {
    public static Status fromCode(String code) {
        return new Status(Status.RESULT_INTERNAL_ERROR.b, code);
    }
}
