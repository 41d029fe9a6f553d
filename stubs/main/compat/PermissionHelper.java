package compat;

import android.content.Context;
import android.os.Process;

/** Stands in for the support library's permission check of this process. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
