package app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xqyy.xqyy.sleep.R;

/** The Pudding banner shown at the top of an activity: an icon and a line of text. */
public class PopupView extends FrameLayout {
    /**
     * This is static, so changing it affects every banner's dismiss.
     */
    public static int duration = 300;

    public PopupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_popup_view, this, true);
    }

    public void setIcon(int resId) {
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(resId);
    }

    public void setText(CharSequence text) {
        ((TextView) findViewById(R.id.tv_text)).setText(text);
    }

    public boolean getEnableInfiniteDuration() {
        return false;
    }

    /** Removes the banner from its window, at once or after sliding it up and fading it out. */
    public void dismiss(boolean removeNow) {
        if (removeNow) {
            remove();
        } else {
            // The banner slides up by its own height while fading, then removes itself.
            animate().translationY(-getHeight()).alpha(0f).setDuration(duration).withEndAction(this::remove).start();
        }
    }

    private void remove() {
        // The check lets a repeated dismiss, or one after detaching, pass without the window
        // manager throwing. The context must be an Activity.
        if (isAttachedToWindow()) {
            ((Activity) getContext()).getWindowManager().removeViewImmediate(this);
        }
    }
}
