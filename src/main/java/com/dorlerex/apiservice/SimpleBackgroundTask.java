/*
 * Runs onRun on the AsyncTask background thread and passes its result to onSuccess when it
 * finishes, but only if the activity, held through a weak reference, still exists and is not
 * finishing.
 */
package com.dorlerex.apiservice;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Runs a short background task and delivers its result only while the activity is still alive.
 */
public abstract class SimpleBackgroundTask<T> extends AsyncTask<Void, Void, T> {
    /**
     * Weak, so a pending task does not keep a closed activity from being garbage collected.
     */
    private final WeakReference<Activity> weakActivity;

    public SimpleBackgroundTask(Activity activity) {
        this.weakActivity = new WeakReference<>(activity);
    }

    /**
     * Final, so subclasses supply their work through onRun only.
     */
    @Override
    final protected T doInBackground(Void... nothing) {
        return onRun();
    }

    @Nullable
    public abstract T onRun();

    public abstract void onSuccess(@Nullable final T result);

    private boolean canContinue() {
        Activity activity = getActivity();

        return activity != null && !activity.isFinishing();
    }

    private Activity getActivity() {
        return weakActivity.get();
    }

    @Override
    protected void onPostExecute(@Nullable final T result) {
        // Skips onSuccess when the activity was collected or is finishing, and the result is then
        // dropped.
        if (canContinue()) {
            onSuccess(result);
        }
    }
}
