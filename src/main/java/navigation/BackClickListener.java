/*
 * Each click, whatever the kind, casts the target to PremiumActivity and finishes it. A target of
 * any other type throws ClassCastException.
 */
package navigation;

import android.view.View;

import calmenix.rainsounds.sleepsounds.subscribe.PremiumActivity;

/**
 * Back arrow; kind 1 closes PremiumActivity.
 */
public final class BackClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((PremiumActivity) target).finish();
    }
}
