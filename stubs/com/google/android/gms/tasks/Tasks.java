// Stand-in for com.google.android.gms.tasks.Tasks (Google Play services tasks): makes the
// completed tasks the other stand-ins answer with.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result);
    }
}
