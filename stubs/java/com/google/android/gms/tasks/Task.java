/*
 * Stand-in for Google Play services tasks (the Firebase stand-ins return them): the work runs on
 * a background thread, and listeners hear the outcome on the main thread, as with the real ones.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Task<TResult> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** A task that runs the work in the background. */
    public static <T> Task<T> call(Callable<T> work) {
        Task<T> task = new Task<>();
        WORKERS.execute(() -> {
            T value = null;
            Exception error = null;
            try {
                value = work.call();
            } catch (Exception e) {
                error = e;
            }
            T finalValue = value;
            Exception finalError = error;
            MAIN.post(() -> task.finish(finalValue, finalError));
        });
        return task;
    }

    private void finish(TResult value, Exception error) {
        result = value;
        exception = error;
        complete = true;
        for (OnCompleteListener<TResult> listener : new ArrayList<>(listeners)) listener.onComplete(this);
        listeners.clear();
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (complete) MAIN.post(() -> listener.onComplete(this));
        else listeners.add(listener);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnCompleteListener(task -> {
            if (task.isSuccessful()) listener.onSuccess(task.getResult());
        });
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnCompleteListener(task -> {
            if (!task.isSuccessful()) listener.onFailure(task.getException());
        });
    }

    public boolean isComplete() { return complete; }

    public boolean isSuccessful() { return complete && exception == null; }

    public TResult getResult() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() { return exception; }
}
