package rateus;

/**
 * Told when the rate dialog is closed without a rating.
 */
public interface CancelDialogListener {
    /**
     * Carries no reason for the cancel.
     */
    void onCancel();
}
