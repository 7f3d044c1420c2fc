/*
 * Builds one ad card per loader: it inflates the funny_ad layout into a caller's FrameLayout and
 * fills the layout's effects view with two particle animators that repeat forever. It then
 * schedules a 60-second timeout message and reads the ad config to decide whether to ask for a
 * card ad. The card is kept in the public nativeCardAd field, which TelroVanDisplayer.onAdLoaded
 * reads to place the loaded view. Because of this, load() has to run before any ad can be shown.
 */
package telrovan;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ParticlesView;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ads2.NativeCardAd;

import util.ScreenUtils;
import app.ui.animation.ParticleAnimator;
import bitmap.BitmapSource;
import drawable.DrawableResourceSet;
import drawable.DrawableSource;
import config.AdConfigUtil;

import org.json.JSONObject;

public class TelroVanLoader {

  public TelroVanLoader(Callback callback) {
    this.callback = callback;
  }

  public interface Callback {
    void onReady();
  }

  public TelroVanLoader.Callback callback;

  /**
   * The card's host: the loader and the context its particle effects are built in.
   */
  public abstract static class TelroVanItemsProvider implements NativeCardAd.CardAdHost {
    public final TelroVanLoader loader;
    public final Context context;

    public TelroVanItemsProvider(TelroVanLoader loader, Context context) {
      this.loader = loader;
      this.context = context;
    }
  }

  /**
   * The card's callback: the loader whose card is shown in this activity.
   */
  public static class LoaderCardCallback implements NativeCardAd.CardAdCallback {
    public final TelroVanLoader loader;
    public final ShadowActivity context;

    public LoaderCardCallback(TelroVanLoader loader, ShadowActivity context) {
      this.loader = loader;
      this.context = context;
    }
  }

  /**
   * This field stays null until the first load(). TelroVanDisplayer checks it before showing
   * anything.
   */
  public NativeCardAd nativeCardAd = null;

  public void load(ShadowActivity activity, final FrameLayout container) {
    // Only the first call does any work; later calls return at once while nativeCardAd is set.
    if (nativeCardAd == null) {
      nativeCardAd = new NativeCardAd(activity, new TelroVanItemsProvider(this, activity) {
        @Override
        public List<ParticleAnimator> createAnimators() {
          List<ParticleAnimator> animatorList = new ArrayList<>();
          final Paint sparkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          // The play area covers the whole display in pixels, so a 1080x2340 screen gives Rect(0,
          // 0, 1080, 2340).
          final Rect playArea = new Rect(0, 0,
              activity.getResources().getDisplayMetrics().widthPixels,
              activity.getResources().getDisplayMetrics().heightPixels);

          // One DrawableResourceSet built from these four drawables is shared by both animators.
          // Both animators also share the same Paint and play area.
          final int[] resArray = new int[]{R.drawable.pic_icon_funny_ad_1, R.drawable.pic_icon_funny_ad_2, R.drawable.pic_icon_funny_ad_3, R.drawable.pic_icon_funny_ad_4};
          final DrawableResourceSet drawableSet1 = new DrawableResourceSet(activity, resArray);
          ParticleAnimator main = new ParticleAnimator(new BitmapSource(activity, drawableSet1), playArea, sparkPaint);
          // INFINITE with RESTART makes each pass start over from the beginning, so the animator
          // never stops by itself.
          main.setRepeatCount(ValueAnimator.INFINITE);
          main.setRepeatMode(ValueAnimator.RESTART);
          animatorList.add(main);

          // This second animator uses the same drawables but reads them through DrawableSource
          // instead of BitmapSource.
          ParticleAnimator over = new ParticleAnimator(new DrawableSource(activity, drawableSet1), playArea, sparkPaint);
          over.setRepeatCount(ValueAnimator.INFINITE);
          over.setRepeatMode(ValueAnimator.RESTART);
          animatorList.add(over);

          return animatorList;
        }
      });
      nativeCardAd.callback = new LoaderCardCallback(this, activity);

      View existingView = nativeCardAd.adView;
      // Setup only runs when the card has no view or its view is not attached. Otherwise nothing
      // is added or loaded.
      if (existingView == null || existingView.getParent() == null) {
        nativeCardAd.inflated = true;
        LayoutInflater inflater = LayoutInflater.from(nativeCardAd.activity);
        // The layout is inflated with no root and not attached, so its size comes from the
        // LayoutParams given to addView below.
        View view = nativeCardAd.adView = inflater.inflate(R.layout.funny_ad, null, false);
        // a negative width is passed through as is, otherwise it is converted by DpUtil
        float width = -1;
        container.addView(view, new FrameLayout.LayoutParams(
            (int) (!(width < 0.0F) ? ScreenUtils.dpToPx(nativeCardAd.activity, width) : width), (int) -1.0F));
        nativeCardAd.particles = nativeCardAd.adView.findViewById(R.id.effects_view);
        nativeCardAd.host.createAnimators();
        ParticlesView particlesView = nativeCardAd.particles;
        // The animators are added to the view's list before start(), so they run as soon as the
        // particles begin.
        particlesView.animators.addAll(nativeCardAd.host.createAnimators());
        nativeCardAd.particles.start();
        // message 1 is removed again once a card ad is shown
        nativeCardAd.timeoutHandler.sendEmptyMessageDelayed(1, 60000);

        ShadowActivity context = nativeCardAd.activity;
        // Reading the config and starting the load happen under the nativeCardAd lock.
        synchronized (nativeCardAd) {
          int adsType = 0;
          String config = AdConfigUtil.loadConfigJson(context);
          // An empty config, a missing funny_ads_type key, or a parse error all leave adsType at
          // 0.
          if (!config.equals("")) {
            try {
              adsType = new JSONObject(config).optInt("funny_ads_type", 0);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          // Only type 0 calls loadCardAd(). Any other value does not request a card ad here.
          if (adsType == 0) {
            nativeCardAd.loadCardAd();
          } else if (nativeCardAd.nativeAd == null && context != null) {
            Objects.requireNonNull(nativeCardAd.host);
          }
        }
      }
    }
  }
}
