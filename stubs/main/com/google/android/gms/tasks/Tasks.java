// Stands in for Play services' Tasks: tasks that are already complete.
package com.google.android.gms.tasks;

import p6.z_2;

public final class Tasks {
    public static <T> Task<T> forResult(T result) {
        z_2<T> task = new z_2<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception e) {
        z_2<T> task = new z_2<>();
        task.setException(e);
        return task;
    }
}
