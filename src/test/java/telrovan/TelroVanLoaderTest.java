package telrovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TelroVanLoaderTest {
    @Test
    public void funnyAdCardGetsNoFillAndClosesAtItsTimeout() {
        ShadowActivity activity = Robolectric.buildActivity(ShadowActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        int[] ready = new int[1];
        TelroVanLoader loader = new TelroVanLoader(() -> ready[0]++);

        loader.load(activity, container);
        ShadowLooper.idleMainLooper();
        assertNotNull(loader.adView.cardAd);
        assertEquals(View.GONE, container.findViewById(R.id.native_ad_layout).getVisibility());

        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(1, ready[0]);
        assertNull(loader.adView);
        assertEquals(0, container.getChildCount());
    }
}
