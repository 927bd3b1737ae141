// Stand-in for Play services tasks (com.google.android.gms.tasks): a task that has already completed
// successfully when it is handed out; a listener added to it runs at once.
package com.google.android.gms.tasks;

public final class Task<TResult> {
    public final TResult result;

    Task(TResult result) {
        this.result = result;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return null;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
