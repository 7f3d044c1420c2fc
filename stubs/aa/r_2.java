// Stand-in for Firebase Storage's StorageTask (aa.r_2 in the plug-in): the state of a transfer, its cancel and its
// completion listeners, which are told on the main thread when the task succeeds, fails or is cancelled.
package aa;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import j7.c_2;

public abstract class r_2 extends j7.g_2 {
    public static final int INITIAL = 1, QUEUED = 2, IN_PROGRESS = 4, FAILURE = 64, SUCCESS = 128, CANCELED = 256;

    public final Listeners d = new Listeners();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    int state = INITIAL;

    /** Moves the task to the given state; only a task that was not yet queued can be queued. */
    public synchronized boolean C(int newState, boolean userInitiated) {
        if (newState == QUEUED && state != INITIAL) {
            return false;
        }
        state = newState;
        return true;
    }

    /** Cancels the task when the given states are the cancel states; false when it has already ended. */
    public boolean D(int[] states, boolean userInitiated) {
        if (isDone() || states[0] != CANCELED) {
            return false;
        }
        onCancel();
        return true;
    }

    synchronized boolean isDone() {
        return state == SUCCESS || state == FAILURE || state == CANCELED;
    }

    /** Stops the transfer and ends the task as cancelled. */
    abstract void onCancel();

    /** Ends the task once and tells the listeners on the main thread. */
    synchronized boolean end(int endState) {
        if (isDone()) {
            return false;
        }
        state = endState;
        mainHandler.post(d::fire);
        return true;
    }

    public final class Listeners {
        private final List<c_2> listeners = new ArrayList<>();

        /** Adds a completion listener; one added after the end is told at once. */
        public void a(Activity activity, Executor executor, c_2 listener) {
            synchronized (r_2.this) {
                // Activity and executor are ignored: listeners always run on the main thread and
                // are not dropped when the activity stops, unlike Firebase.
                listeners.add(listener);
                if (isDone()) {
                    mainHandler.post(this::fire);
                }
            }
        }

        void fire() {
            List<c_2> todo;
            synchronized (r_2.this) {
                todo = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (c_2 listener : todo) {
                listener.a(r_2.this);
            }
        }
    }
}
