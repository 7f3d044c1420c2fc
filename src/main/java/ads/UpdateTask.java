package ads;

/**
 * Turns ad debug logging on.
 */
public final class UpdateTask implements Runnable {
    @Override
    public void run() {
        synchronized (AdDebugState.LOCK) {
            // This task only ever sets the flag to true.
            AdDebugState.debugEnabled = true;
        }
    }
}
