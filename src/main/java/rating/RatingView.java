/*
 * Drives a five-star rating panel and its follow-up dialogs. StarClickListener updates rating and
 * the star images on each tap, then calls applyRating. applyRating sets the verdict text, its
 * color and the submit button from rating, and the first step up from zero animates the hint out
 * and the verdict in. askForReview and askForFeedback show dialogs whose buttons are wired after
 * show() to listeners that receive the dialog, callback and tracker. isIndonesian is a separate
 * locale check.
 */
package rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xqyy.xqyy.sleep.R;

import java.util.Locale;

import ratedialog.RateDialogBuilder;
import rateus.CancelDialogListener;
import rateus.EventTracker;

public class RatingView {

    /**
     * star1 to star5 must be set before any tap, since StarClickListener writes to them in each
     * branch.
     */
    public ImageButton star1;
    public ImageButton star2;
    public ImageButton star3;
    public ImageButton star4;
    public ImageButton star5;
    /**
     * hintText, ratingText and submitButton are read by applyRating and must be set before any
     * rating is applied.
     */
    public TextView hintText;
    public TextView ratingText;
    public Button submitButton;

    /**
     * Current star count, 0 to 5; 0 means no rating and keeps submit disabled.
     */
    public int rating = 0;

    /**
     * True when the country is ID in any letter case, or when the lowercased language code starts
     * with in; en-ID, for example, is true by country alone. A null locale or any exception gives
     * false.
     */
    public static boolean isIndonesian(Locale locale) {
        try {
            if (locale != null) {
                String country = locale.getCountry();
                String language = locale.getLanguage();
                if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase("ID")) {
                    return true;
                }
                if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith("in")) { // legacy ISO code for Indonesian
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public class StarClickListener implements View.OnClickListener {

        public StarClickListener(RatingHost host) {
        }

        @Override
        public void onClick(View v) {
            // Each star toggles. Tapping the star equal to the current rating lowers it by one and
            // empties only that star, since the ones below are already filled. Any other tap sets
            // the rating to that star and redraws all five. For example, at rating 3 a tap on star
            // 3 gives 2, and a tap on star 5 gives 5.
            int id = v.getId();
            // Only the move from no rating (0) to a rating animates; later changes switch the text
            // in place.
            boolean doAnimation = false;
            if (id == R.id.rate_star_1) {
                // Tapping star 1 at rating 1 returns to 0, which applyRating shows as the unrated
                // state.
                if (rating == 1) {
                    rating = 0;
                    star1.setImageResource(R.drawable.rating_star_empty);
                } else {
                    doAnimation = rating == 0;
                    rating = 1;
                    star1.setImageResource(R.drawable.rating_star_filled);
                    star2.setImageResource(R.drawable.rating_star_empty);
                    star3.setImageResource(R.drawable.rating_star_empty);
                    star4.setImageResource(R.drawable.rating_star_empty);
                    star5.setImageResource(R.drawable.rating_star_empty);
                }
                applyRating(RatingView.this, v.getContext(), doAnimation);
            } else if (id == R.id.rate_star_2) {
                if (rating == 2) {
                    rating = 1;
                    star2.setImageResource(R.drawable.rating_star_empty);
                } else {
                    doAnimation = rating == 0;
                    rating = 2;
                    star1.setImageResource(R.drawable.rating_star_filled);
                    star2.setImageResource(R.drawable.rating_star_filled);
                    star3.setImageResource(R.drawable.rating_star_empty);
                    star4.setImageResource(R.drawable.rating_star_empty);
                    star5.setImageResource(R.drawable.rating_star_empty);
                }
                applyRating(RatingView.this, v.getContext(), doAnimation);
            } else if (id == R.id.rate_star_3) {
                if (rating == 3) {
                    rating = 2;
                    star3.setImageResource(R.drawable.rating_star_empty);
                } else {
                    doAnimation = rating == 0;
                    rating = 3;
                    star1.setImageResource(R.drawable.rating_star_filled);
                    star2.setImageResource(R.drawable.rating_star_filled);
                    star3.setImageResource(R.drawable.rating_star_filled);
                    star4.setImageResource(R.drawable.rating_star_empty);
                    star5.setImageResource(R.drawable.rating_star_empty);
                }
                applyRating(RatingView.this, v.getContext(), doAnimation);
            } else if (id == R.id.rate_star_4) {
                if (rating == 4) {
                    rating = 3;
                    star4.setImageResource(R.drawable.rating_star_empty);
                } else {
                    doAnimation = rating == 0;
                    rating = 4;
                    star1.setImageResource(R.drawable.rating_star_filled);
                    star2.setImageResource(R.drawable.rating_star_filled);
                    star3.setImageResource(R.drawable.rating_star_filled);
                    star4.setImageResource(R.drawable.rating_star_filled);
                    star5.setImageResource(R.drawable.rating_star_empty);
                }
                applyRating(RatingView.this, v.getContext(), doAnimation);
            } else if (id == R.id.rate_star_5) {
                if (rating == 5) {
                    rating = 4;
                    star5.setImageResource(R.drawable.rating_star_empty);
                } else {
                    doAnimation = rating == 0;
                    rating = 5;
                    star1.setImageResource(R.drawable.rating_star_filled);
                    star2.setImageResource(R.drawable.rating_star_filled);
                    star3.setImageResource(R.drawable.rating_star_filled);
                    star4.setImageResource(R.drawable.rating_star_filled);
                    star5.setImageResource(R.drawable.rating_star_filled);
                }
                applyRating(RatingView.this, v.getContext(), doAnimation);
            }
        }
    }

    /**
     * Rating 0 returns early to the unrated state: hint shown, verdict hidden, submit disabled
     * with its own text color. Ratings 1 and 2 share one verdict color, and 3 to 5 share another,
     * which is the same color used for enabled submit text. A value outside 0 to 5 leaves the text
     * empty and the color unchanged.
     */
    public static void applyRating(RatingView ratingView, Context context, boolean doAnimation) {
        String ratingString = "";
        switch (ratingView.rating) {
            case 0:
                ratingView.hintText.setVisibility(View.VISIBLE);
                ratingView.ratingText.setVisibility(View.INVISIBLE);
                ratingView.submitButton.setEnabled(false);
                ratingView.submitButton.setTextColor(0xFFBDBDBD);
                return;
            case 1:
                ratingString = context.getString(R.string.lib_rate_hate_it);
                ratingView.ratingText.setTextColor(0xFFFD6376);
                break;
            case 2:
                ratingString = context.getString(R.string.lib_rate_dislike);
                ratingView.ratingText.setTextColor(0xFFFD6376);
                break;
            case 3:
                ratingString = context.getString(R.string.lib_rate_it_is_ok);
                ratingView.ratingText.setTextColor(0xFF009688);
                break;
            case 4:
                ratingString = context.getString(R.string.lib_rate_like_it);
                ratingView.ratingText.setTextColor(0xFF009688);
                break;
            case 5:
                ratingString = context.getString(R.string.lib_rate_love_it);
                ratingView.ratingText.setTextColor(0xFF009688);
                break;
        }
        ratingView.ratingText.setText(ratingString);
        // Animated path: the hint slides left by its own width and the verdict slides in from its
        // own width to its place, both over 600 ms. Visibility and the submit button are not
        // changed here; only ShowButtonAfterAnimation is attached to the verdict animation. The
        // widths are read at this moment, so a view not yet laid out gives a zero-length slide.
        if (doAnimation) {
            TranslateAnimation ratingTextAnimation; // rating text
            TranslateAnimation hintTextAnimation; // hint text
            hintTextAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, -ratingView.hintText.getWidth(),
                    Animation.ABSOLUTE, 0.0f,
                    Animation.ABSOLUTE, 0.0f);
            hintTextAnimation.setDuration(600);
            ratingView.hintText.startAnimation(hintTextAnimation);
            ratingTextAnimation = new TranslateAnimation(
                    Animation.ABSOLUTE, ratingView.ratingText.getWidth(),
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0);
            ratingTextAnimation.setDuration(600);
            ratingTextAnimation.setAnimationListener(new ShowButtonAfterAnimation(ratingView));
            ratingView.ratingText.startAnimation(ratingTextAnimation);
        } else {
            ratingView.hintText.setVisibility(View.INVISIBLE);
            ratingView.ratingText.setVisibility(View.VISIBLE);
            ratingView.submitButton.setEnabled(true);
            ratingView.submitButton.setTextColor(0xFF009688);
        }
    }

    /**
     * Five stars: asks for a store review; rate opens the store, not now declines.
     */
    public void askForReview(Context context, CancelDialogListener callback, EventTracker tracker) {
        // Buttons get null listeners here and real ones after show(), because getButton returns
        // the buttons only once the dialog is shown. A listener set directly on a button replaces
        // the dialog's own click handling, so a click does not close the dialog by itself; each
        // listener is given the dialog.
        AlertDialog dialog = new RateDialogBuilder(context).setMessage(R.string.lib_rate_store)
                .setPositiveButton(R.string.lib_rate, null).setNegativeButton(R.string.lib_rate_later, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new OpenPlayStoreListener(this, dialog, tracker, context, callback));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new LikeNoReviewListener(this, dialog, callback, tracker));
    }

    /**
     * Four stars or fewer: asks what was not liked, with five options to tick.
     */
    public void askForFeedback(Context context, CancelDialogListener callback, EventTracker tracker) {
        // Five reasons in display order; labels[i] becomes the text of boxes[i].
        int[] labels = {R.string.lib_rate_bad_design, R.string.lib_rate_no_function, R.string.lib_rate_hard_to_use,
                R.string.lib_rate_too_complicated, R.string.lib_rate_bad_translation};
        LinearLayout options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        // boxes[0] to boxes[4] are passed one by one to SubmitFeedbackListener, so labels must
        // keep exactly five entries. Fewer would throw at that call, and more would leave the
        // extra boxes out of it.
        CheckBox[] boxes = new CheckBox[labels.length];
        for (int i = 0; i < labels.length; i++) {
            boxes[i] = new CheckBox(context);
            boxes[i].setText(labels[i]);
            options.addView(boxes[i]);
        }
        // The checkboxes sit in a vertical LinearLayout used as the dialog view, and the buttons
        // are rewired after show() as in askForReview.
        AlertDialog dialog = new RateDialogBuilder(context).setTitle(R.string.lib_rate_feedback).setView(options)
                .setPositiveButton(R.string.lib_rate_submit, null).setNegativeButton(R.string.lib_rate_later, null).show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SubmitFeedbackListener(this, dialog, tracker,
                boxes[0], boxes[1], boxes[2], boxes[3], boxes[4], callback));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new NoFeedbackListener(this, dialog, callback, tracker));
    }
}
