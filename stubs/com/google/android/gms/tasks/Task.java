// Stand-in for Google Play services' com.google.android.gms.tasks.Task (not served by Maven Central): the
// stand-in SDKs hand back tasks that are already complete (see Tasks).
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
