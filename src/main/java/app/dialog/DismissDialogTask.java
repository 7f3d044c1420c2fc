/*
 * Runnable that closes the given TipDialog when run, but only if it is still on screen.
 */
package app.dialog;

public class DismissDialogTask implements Runnable {
    public final TipDialog dialog;

    public DismissDialogTask(TipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }
}
