/*
 * Ties listeners to an activity's stop. getInstance finds or creates the one instance registered
 * under the "TaskOnStopCallback" tag on the activity's lifecycle fragment. addCallback stores weak
 * references in a shared list, and onStop stops and drops all of them.
 */
package app.lifecycle;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.internal.LifecycleActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;

/**
 * Holds listeners by weak reference and stops each live one once, when onStop() runs, then forgets all
 * of them.
 */
public final class TaskOnStopCallback extends LifecycleCallback {
    /**
     * Guarded by its own lock in both addCallback and onStop. Weak references let a listener be
     * collected without first being removed.
     */
    public final List<WeakReference<StoppableListener<?>>> callbacks = new ArrayList();

    public TaskOnStopCallback(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment);
        lifecycleFragment.addCallback("TaskOnStopCallback", this);
    }

    public static TaskOnStopCallback getInstance(Activity activity) {
        LifecycleFragment fragment = LifecycleCallback.getFragment(new LifecycleActivity(activity));
        // Reuses the instance already registered on this fragment, so repeated calls for one
        // activity do not add a second callback.
        TaskOnStopCallback taskOnStopCallback = fragment.getCallbackOrNull("TaskOnStopCallback", TaskOnStopCallback.class);
        return taskOnStopCallback == null ? new TaskOnStopCallback(fragment) : taskOnStopCallback;
    }

    @Override
    public final void onStop() {
        synchronized (this.callbacks) {
            for (WeakReference<StoppableListener<?>> weakReference : this.callbacks) {
                StoppableListener<?> listener = weakReference.get();
                if (listener != null) {
                    listener.stop();
                }
            }
            // Cleared after each pass, so a listener added once is stopped at most once by this
            // callback; listeners added later wait for the next stop.
            this.callbacks.clear();
        }
    }

    public final <T> void addCallback(StoppableListener<T> listener) {
        synchronized (this.callbacks) {
            this.callbacks.add(new WeakReference<>(listener));
        }
    }
}
