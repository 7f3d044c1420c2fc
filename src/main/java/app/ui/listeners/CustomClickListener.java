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
	public final Object $target;
	public final int $action;

	public CustomClickListener(BaseActivity target, int action) {
		this.$action = action;
		this.$target = target;
	}

	@Override
	public void onClick(View $v) {
		switch ($action) {
			case 0:
				CustomMixActivity $t = (CustomMixActivity) $target;

				$t.changed = true;

				// The old list is captured before it is replaced, so its sounds can be unmarked
				// afterwards.
				List<SoundModel> oldList = $t.initialMix.soundList;
				// The reset source is the registry's mix with the same id.
				List<SoundModel> newList = SoundRegistry.getMix($t.initialMix.mixSoundId).soundList;

				newList = ListUtils.copyList(newList);

				MixSoundModel mix = $t.initialMix;
				mix.soundList = newList;

				// Playback is only updated while the service is bound. The list and pager below
				// update regardless.
				if ($t.bound) {
					$t.service.replaceSound(mix);
				}

				mix = $t.initialMix;
				SelectedSoundsAdapter selected = $t.selectedAdapter;
				// A null list keeps the adapter's previous sounds, but the adapter is still
				// notified.
				if (mix.soundList != null) {
					selected.sounds = mix.soundList;
				}
				selected.notifyDataSetChanged();

				// All old sounds are unmarked before the new ones are marked. A sound present in
				// both lists therefore ends up marked.
				for (SoundModel sound : oldList) {
					$t.pagerAdapter.updateSoundView(sound);
				}

				$t.pagerAdapter.resetSoundViews($t.initialMix.soundList);

				Analytics.logEvent($t, "Custom-Reset");
				break;

			case 1:
				SetTimeActivity t = (SetTimeActivity) $target;
				// Request code 1012 identifies this result when it comes back.
				t.startActivityForResult(new Intent(t, SetCustomTimeActivity.class), 1012);
				break;

			default:
				DebugActivity t1 = (DebugActivity) $target;

				//Pudding for notifying purposes (displays small text notifications)
				Pudding p = new Pudding();
				// the reference is created but not kept
				new WeakReference<>(t1);
				p.choco = new PopupView(t1);
				p.windowManager = t1.getWindowManager();
				// Ties the notification to the activity's lifecycle.
				t1.getLifecycle().addObserver(p);

				PopupView msgView = p.choco;
				msgView.setIcon(R.drawable.icon_toast_s3);
				msgView.setText(t1.getString(R.string.purchase_failed_tip));

				Handler handler = new Handler(Looper.getMainLooper());
				// Runs on the main looper after the current click handling returns.
				handler.post(new ToastShowTask(t1, p, 1));
				p.show(2000L);
				break;
		}
	}
}
