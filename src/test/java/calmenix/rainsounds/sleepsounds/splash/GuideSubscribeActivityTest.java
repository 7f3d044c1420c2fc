/*
 * Checks the ways out of the subscription offer. The first back opens the retain screen, and the
 * second opens the main screen and finishes the offer.
 */
package calmenix.rainsounds.sleepsounds.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.xqyy.xqyy.sleep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import calmenix.rainsounds.sleepsounds.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class GuideSubscribeActivityTest {

    @Test
    public void backOffersTheRetainScreenOnceThenMain() {
        GuideSubscribeActivity guide = Robolectric.setupActivity(GuideSubscribeActivity.class);
        // The hint shows both subscription prices, the monthly one and the yearly one.
        assertEquals("Then $2.99 per month or $19.99 per year. Cancel anytime.", ((TextView) guide.findViewById(R.id.tv_price_hint)).getText().toString());
        guide.onBackPressed();
        assertEquals(GuideSubscribeAgainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The second back skips the retain screen and goes straight to Main.
        guide.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void maybeLaterOpensMainAndClosesTheOffer() {
        GuideSubscribeActivity guide = Robolectric.setupActivity(GuideSubscribeActivity.class);
        // The retain screen is built as a separate activity, yet its maybe-later tap also finishes
        // the offer activity created above.
        GuideSubscribeAgainActivity again = Robolectric.setupActivity(GuideSubscribeAgainActivity.class);
        again.findViewById(R.id.tv_maybe_later).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertTrue(guide.isFinishing());
    }
}
