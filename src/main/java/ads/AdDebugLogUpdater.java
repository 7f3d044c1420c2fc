package ads;

public final class AdDebugLogUpdater {
    /**
     * Runs the task on a thread of the given name.
     */
    public static void update(UpdateTask task, String name) {
        // Each call starts a new thread, and the caller does not wait for it.
        new Thread(task, name).start();
    }
}
