/*
 * Finishes the debug language activity whenever its dialog is dismissed, whatever the cause.
 */
package debugsettings;

import android.content.DialogInterface;

import calmenix.rainsounds.sleepsounds.util.debug.DebugLanguageActivity;

public final class LanguageDismissListener implements DialogInterface.OnDismissListener {
    public final DebugLanguageActivity activity;

    public LanguageDismissListener(DebugLanguageActivity debugLanguageActivity) {
        this.activity = debugLanguageActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
