/*
 * Runs one of two click actions, chosen by the kind given at construction, and casts the stored
 * target to the type that action needs. Kind 0 opens the policy screen from the settings fragment.
 * The page address depends on the stored region status and has a language query appended. It then
 * logs the opening and reports an analytics event. Any other kind updates the selection on the
 * type-selection activity.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.xqyy.xqyy.sleep.R;

import consent.ConsentManager;
import analytics.Analytics;
import logging.AppLogger;
import config.AdConfigUtil;
import ltd.sd.common.core.activity.PolicyActivity;

import calmenix.rainsounds.sleepsounds.splash.SelectTypeActivity;

public final class PolicyClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 means the target must be a SettingsFragment, and every other value
     * means a SelectTypeActivity.
     */
    public final int kind;

    public final Object target;

    public PolicyClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    SettingsFragment fragment = (SettingsFragment) target;
                    Context context = fragment.getActivity();
                    String title = fragment.getResources().getString(R.string.ad_privacy_policy);
                    int color = fragment.getResources().getColor(R.color.colorPrimaryDark);
                    Intent intent = new Intent(context, PolicyActivity.class);
                    // A status of 0 picks the first page variant and any other value picks the
                    // second; the same language query is appended in both cases.
                    if (AdConfigUtil.getEeaStatus(context) == 0) {
                        intent.putExtra("url", "https://policy-host.example/eu_privacypolicy.html" + ConsentManager.getLanguageQuery(context));
                    } else {
                        intent.putExtra("url", "https://policy-host.example/privacypolicy.html" + ConsentManager.getLanguageQuery(context));
                    }
                    intent.putExtra("color", color);
                    intent.putExtra("email", "feedback@mail.example");
                    intent.putExtra("title", title);
                    intent.putExtra("dark", false);
                    context.startActivity(intent);
                    AppLogger.getInstance().log(context, "Consent: open Policy Activity");
                    Analytics.reportEvent(fragment.getContext(), "Settings-Privacy");

                }
                break;
            default:
                {
                    // A target that does not match the kind fails on this cast with a
                    // ClassCastException.
                    SelectTypeActivity activity = (SelectTypeActivity) target;
                    activity.updateTypeSelection(1, activity.relaxTypeView);
                }
                break;
        }
    }
}
