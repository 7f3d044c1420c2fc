/*
 * Click handler for the feedback form's submit button. It closes the dialog and logs a
 * DoNotLike/Feedback event, then one option event per ticked checkbox, reading their state at
 * click time. When a callback is present, it is cast to CancelListener and the sound mixer's
 * repeat is reset on its activity. It then logs ManualFeedback when no box is ticked, or
 * HaveSendFeedback otherwise. The callback's onCancel is not called here.
 */
package rating;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import analytics.Analytics;
import app.listener.CancelListener;
import rateus.CancelDialogListener;
import rateus.EventTracker;
import calmenix.rainsounds.sleepsounds.MainActivity;
import app.mixer.SoundMixer;

public class SubmitFeedbackListener implements View.OnClickListener {
    public final Dialog dialog;
    public final CancelDialogListener callback;
    public final EventTracker analytics;
    public final CheckBox noFunctionBox;
    public final CheckBox hardToUseBox;
    public final CheckBox badDesignBox;
    public final CheckBox badTranslationBox;
    public final CheckBox tooComplicatedBox;

    /**
     * Checkboxes arrive in the order badDesign, noFunction, hardToUse, tooComplicated,
     * badTranslation, which differs from the field order. All five must be non-null, since onClick
     * reads them unconditionally.
     */
    public SubmitFeedbackListener(final RatingView host, final Dialog dialog, EventTracker eventTracker,
                           CheckBox badDesign, CheckBox noFunction, CheckBox hardToUse, CheckBox tooComplicated, CheckBox badTranslation,
                           CancelDialogListener callback) {
        this.dialog = dialog;
        this.callback = callback;
        this.analytics = eventTracker;
        this.badDesignBox = badDesign;
        this.noFunctionBox = noFunction;
        this.hardToUseBox = hardToUse;
        this.tooComplicatedBox = tooComplicated;
        this.badTranslationBox = badTranslation;

    }

    public void onClick(View v){
        dialog.dismiss();
        if(this.analytics!=null){
            this.analytics.onEvent("AppRate_new","DoNotLike", "Feedback",null);
        }
        // Each ticked box adds its own event, so ticking two boxes yields three tracker events,
        // counting the Feedback one.
        if(this.badDesignBox.isChecked()){
            if(this.analytics!=null) {

                this.analytics.onEvent("AppRate_new", "feeback_option", "bad design", null);
            }
        }
        if(this.noFunctionBox.isChecked()){
            if(this.analytics!=null) {

                this.analytics.onEvent("AppRate_new", "feeback_option", "no function", null);
            }
        }
        if(this.hardToUseBox.isChecked()){
            if(this.analytics!=null) {

                this.analytics.onEvent("AppRate_new", "feeback_option", "not easy to use", null);
            }
        }
        if(this.tooComplicatedBox.isChecked()){
            if(this.analytics!=null) {

                this.analytics.onEvent("AppRate_new", "feeback_option", "too complicated", null);
            }

        }

        if(this.badTranslationBox.isChecked()){
            if(this.analytics!=null) {

                this.analytics.onEvent("AppRate_new", "feeback_option", "bad translation", null);
            }
        }

        // With no box ticked, the form counts as manual feedback: a nothing-checked event is
        // logged and the method returns before the HaveSendFeedback branch.
        if(!this.badDesignBox.isChecked()&&!this.noFunctionBox.isChecked()
                &&!this.hardToUseBox.isChecked()&&!this.tooComplicatedBox.isChecked()
                &&!this.badTranslationBox.isChecked()){
            if(this.analytics!=null) {

                this.analytics.onEvent("AppRate_new", "feeback_option", "nothing checked", null);
            }

            if(this.callback!=null){
                MainActivity activity = ((CancelListener) this.callback).activity;
                SoundMixer.getInstance(activity).resetRepeat(activity);


                Analytics.logEvent(activity,"ManualFeedback");
            }

            return;
        }
        // Reached only when at least one box is ticked.
        if(this.callback!=null){
            MainActivity activity = ((CancelListener) this.callback).activity;
            SoundMixer.getInstance(activity).resetRepeat(activity);


            Analytics.logEvent(activity,"HaveSendFeedback");
        }


    }
}
