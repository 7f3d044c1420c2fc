package tasks;

import com.brinevo.pudding.Pudding;
import com.tencent.shadow.core.runtime.ShadowActivity;

import app.popup.ActivityViewRemover;
import app.popup.PopupView;

/**
 * Posted when a popup is shown; kind 1: the activity's previous popup fades out and this one takes its place.
 */
public final class ToastShowTask implements Runnable {

    public final ShadowActivity activity;
    public final Pudding pudding;
    public final int kind;

    public ToastShowTask(ShadowActivity activity, Pudding pudding, int kind) {
        this.activity = activity;
        this.pudding = pudding;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Keyed by the activity's toString, so each activity keeps one popup entry.
        String key = activity.toString();
        Pudding old = Pudding.instances.get(key);
        // No fade when the stored popup is this one or is no longer on the window.
        if (old != null && old != pudding && old.choco.isAttachedToWindow()) {
            PopupView view = old.choco;
            view.animate().alpha(0f).withEndAction(new ActivityViewRemover(view, activity));
        }
        // Stored even when nothing faded, so the next popup finds this one.
        Pudding.instances.put(key, pudding);
    }
}
