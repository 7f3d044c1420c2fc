/*
 * Dispatches one click by action code. Code 0 resets the custom mix to the registry version and
 * resyncs the service, the selected list and the pager views. Code 1 opens the custom-time picker
 * for a result. Any other code shows a popup message on the debug screen. The target's class must
 * match the action, because each branch casts it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.xqyy.xqyy.sleep.R;
import com.brinevo.pudding.Pudding;

import java.lang.ref.WeakReference;
import java.util.List;

import app.popup.PopupView;
import lists.ListUtils;
import app.sound.SoundRegistry;
import app.sound2.MixSoundModel;
import app.sound2.SoundModel;

import calmenix.rainsounds.sleepsounds.fdiscover.custom.CustomMixActivity;
import calmenix.rainsounds.sleepsounds.fdiscover.custom.SelectedSoundsAdapter;
import calmenix.rainsounds.sleepsounds.fsounds.settime.SetCustomTimeActivity;
import calmenix.rainsounds.sleepsounds.fsounds.settime.SetTimeActivity;
import calmenix.rainsounds.sleepsounds.util.debug.DebugActivity;

import zc.BaseActivity;
import tasks.ToastShowTask;
import analytics.Analytics;

public final class CustomClickListener implements View.OnClickListener {
	public final Object target;
	public final int action;

	public CustomClickListener(BaseActivity target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (action) {
			case 0:
				CustomMixActivity customMixActivity = (CustomMixActivity) target;

				// The activity is marked as changed even when the reset restores identical
				// content.
				customMixActivity.changed = true;

				// The old list is captured before it is replaced, so the loop below can refresh
				// views for sounds that the reset drops.
				List<SoundModel> oldList = customMixActivity.initialMix.soundList;
				// The registry's mix for the same id is run through ListUtils.copyList before the
				// activity's mix takes it over.
				List<SoundModel> newList = SoundRegistry.getMix(customMixActivity.initialMix.mixSoundId).soundList;

				newList = ListUtils.copyList(newList);

				MixSoundModel mix = customMixActivity.initialMix;
				mix.soundList = newList;

				// The playback service is told only while it is bound. Otherwise only the UI is
				// reset.
				if (customMixActivity.bound) {
					customMixActivity.service.replaceSound(mix);
				}

				mix = customMixActivity.initialMix;
				SelectedSoundsAdapter selected = customMixActivity.selectedAdapter;
				// A null list leaves the adapter's old list in place, but the adapter is still
				// notified.
				if (mix.soundList != null) {
					selected.sounds = mix.soundList;
				}
				selected.notifyDataSetChanged();

				// Each old sound's view is refreshed first, and the new list is then applied to
				// the pager, so views for removed sounds do not keep their selected look.
				for (SoundModel sound : oldList) {
					customMixActivity.pagerAdapter.updateSoundView(sound);
				}

				customMixActivity.pagerAdapter.resetSoundViews(customMixActivity.initialMix.soundList);

				Analytics.logEvent(customMixActivity, "Custom-Reset");
				break;

			case 1:
				SetTimeActivity setTimeActivity = (SetTimeActivity) target;
				// Request code 1012 marks this launch when the picker's result returns to the
				// activity's onActivityResult.
				setTimeActivity.startActivityForResult(new Intent(setTimeActivity, SetCustomTimeActivity.class), 1012);
				break;

			default:
				DebugActivity debugActivity = (DebugActivity) target;

				//Pudding for notifying purposes (displays small text notifications)
				Pudding pudding = new Pudding();
				// the reference is created but not kept
				new WeakReference<>(debugActivity);
				pudding.choco = new PopupView(debugActivity);
				pudding.windowManager = debugActivity.getWindowManager();
				// Registering the popup as a lifecycle observer ties it to the debug activity's
				// lifecycle.
				debugActivity.getLifecycle().addObserver(pudding);

				PopupView msgView = pudding.choco;
				msgView.setIcon(R.drawable.icon_toast_s3);
				msgView.setText(debugActivity.getString(R.string.purchase_failed_tip));

				Handler handler = new Handler(Looper.getMainLooper());
				// onClick runs on the main thread, so this posted task runs only after show(2000L)
				// below has been called.
				handler.post(new ToastShowTask(debugActivity, pudding, 1));
				pudding.show(2000L);
				break;
		}
	}
}
