/*
 * Listener that, once a rating animation ends, hides the hint, shows the rating text and enables
 * the submit button; start and repeat are ignored.
 */
package rating;

import android.view.View;
import android.view.animation.Animation;

public class ShowButtonAfterAnimation implements Animation.AnimationListener {

	public final RatingView host;
	public ShowButtonAfterAnimation(RatingView ratingView){
		host = ratingView;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		host.hintText.setVisibility(View.INVISIBLE);
		host.ratingText.setVisibility(View.VISIBLE);
		host.submitButton.setEnabled(true);
		// The enabled button gets a fixed opaque ARGB text color.
		host.submitButton.setTextColor(0xff009688);
			}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
