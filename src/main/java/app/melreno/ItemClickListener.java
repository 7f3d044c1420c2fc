/*
 * Handles a tap on one sound card. It passes the card's item to the adapter's listener when one is
 * set. Then, while SplashAdManager reports adFinished false and keepSplash true, it shows that
 * manager on the adapter's activity.
 */
package app.melreno;

import app.ads.SplashAdManager;
import app.sound2.MixSoundModel;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final MixSoundAdapter adapter;
    public final MixSoundModel item;

    public ItemClickListener(MixSoundAdapter adapter, MixSoundModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MixSoundAdapter adapter = this.adapter;
        MixSoundModel item = this.item;
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item);
        }
        if (!SplashAdManager.getInstance().adFinished && SplashAdManager.getInstance().keepSplash) {
            SplashAdManager.getInstance().show(adapter.activity);
        }
    }
}
