/*
 * On a choice in the debug language dialog, stores the chosen index as the app language and posts
 * PageEvent(2). It then finishes the activity, launches SplashActivity in a new task and kills the
 * current process.
 */
package debugsettings;

import android.content.DialogInterface;
import android.content.Intent;

import events.PageEvent;

import calmenix.rainsounds.sleepsounds.splash.SplashActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugLanguageActivity;

import util.LanguageUtils;

import org.greenrobot.eventbus.EventBus;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final DebugLanguageActivity activity;

    public LanguageSelectListener(DebugLanguageActivity debugLanguageActivity) {
        this.activity = debugLanguageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LanguageUtils.setLanguage(this.activity.getApplicationContext(), which);
        EventBus.getDefault().post(new PageEvent(2));
        this.activity.finish();
        // Restart the app from the splash screen so the new language is applied everywhere.
        Intent intent = new Intent(this.activity.getApplication(), SplashActivity.class);
        // The launch uses the application context, not an activity, so NEW_TASK is required.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.getApplication().startActivity(intent);
        // The splash launch has already been handed to the system, so it still runs after this
        // process ends.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
