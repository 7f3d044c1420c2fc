package calmenix.rainsounds.sleepsounds.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.mixer.SoundMixer;
import iap.manager.SkuLists;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    static String text(PremiumActivity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(((TextView) a.findViewById(id)).getText());
        return sb.toString();
    }

    /** The text of the popup Pudding added to the activity's window. */
    public static String popupText(android.app.Activity activity) {
        java.util.List<android.view.View> views = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager())).getViews();
        return ((TextView) views.get(views.size() - 1).findViewById(R.id.tv_text)).getText().toString();
    }

    @Test
    public void continueBuysTheSelectedOptionAndEndsUnpaid() {
        Collections.addAll(SkuLists.subscriptionSkus, "com.xqyy.xqyy.sleep.premium.monthly", "com.xqyy.xqyy.sleep.premium.yearly");
        SkuLists.inAppSkus.add("com.xqyy.xqyy.sleep.premium.lifetime");
        SoundMixer.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        ShadowActivity host = Robolectric.setupActivity(ShadowActivity.class);
        PremiumActivity.start(host, true, "home");
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals(1, premium.selectedOption);
        assertEquals("$2.99", text(premium, R.id.tv_month_price_part_1, R.id.tv_month_price_part_2, R.id.tv_month_price_part_3));
        assertEquals("$19.99", text(premium, R.id.tv_year_price_part_1, R.id.tv_year_price_part_2, R.id.tv_year_price_part_3));
        assertEquals("$2.99", text(premium, R.id.tv_life_price_part_1, R.id.tv_life_price_part_2, R.id.tv_life_price_part_3));

        premium.findViewById(R.id.view_option_month_bg).performClick();
        assertEquals(0, premium.selectedOption);
        premium.findViewById(R.id.view_continue).performClick();
        assertEquals(premium.getString(R.string.purchase_failed_tip), popupText(premium));
        assertFalse(SoundMixer.getInstance(premium).isEnabled());
        assertFalse(premium.isFinishing());
    }
}
