/*
 * Click handler for three screens keyed by action code. Code 0 returns the picked bed time from
 * the time picker. Code 1 has the main activity run showTelroVan from the sound fragment. Any
 * other value closes the goals selection. The target's class must match the code, or the cast
 * fails.
 */
package brareno;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;
import app.melreno.MelreNoFragment;
import calmenix.rainsounds.sleepsounds.MainActivity;
import calmenix.rainsounds.sleepsounds.bed.SetBedTimeActivity;
import calmenix.rainsounds.sleepsounds.splash.SelectTypeActivity;

public final class SetBedTimeClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public SetBedTimeClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    SetBedTimeActivity setBedTimeActivity = (SetBedTimeActivity)this.target;
                    // The pickers' raw values are returned unchanged, so hour and minute carry
                    // whatever ranges the pickers were given.
                    int hour = setBedTimeActivity.hourPicker.getValue();
                    int min = setBedTimeActivity.minutePicker.getValue();
                    Intent data = new Intent();
                    data.putExtra("extra_set_bed_time_hour", hour);
                    data.putExtra("extra_set_bed_time_minute", min);
                    // Result code 1012 is what BrareNoActivity expects alongside request 1012.
                    setBedTimeActivity.setResult(1012, data);
                    // The result is set before finish so the caller receives it.
                    setBedTimeActivity.finish();
                    return;
                }
            case 1:
                {
                    // Nothing happens when the fragment's host is not MainActivity, including when
                    // getActivity returns null.
                    if (((MelreNoFragment)this.target).getActivity() instanceof MainActivity) {
                        ((MainActivity)((MelreNoFragment)this.target).getActivity()).showTelroVan();
                    }
                    return;
                }
            default:
                {
                    SelectTypeActivity selectTypeActivity = (SelectTypeActivity)this.target;
                    // Closing ends the selection just as continuing does, but it saves no order
                    // and logs a separate close event.
                    selectTypeActivity.finishSelection();
                    Analytics.logEvent(selectTypeActivity, "Goals-Close");
                    return;
                }
        }
    }
}
