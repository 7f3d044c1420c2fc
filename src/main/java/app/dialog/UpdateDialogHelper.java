/*
 * Builds and shows an update prompt that touching outside the dialog cannot close. The positive
 * button stores the offered version number in preferences, opens the market link and records
 * choice 0. The negative button records choice 1 and closes the dialog. An exception while
 * building or showing the dialog is logged through AppLogger instead of being thrown to the
 * caller.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.tencent.shadow.core.runtime.UriConverter;
import com.xqyy.xqyy.sleep.R;

import config.AdConfigUtil;
import logging.AppLogger;

public class UpdateDialogHelper {

    public final void showUpdateDialog(final Context context, final String marketUrl,
                                       final String title, final String message,
                                       final int version, boolean isVipAd) {
        // The isVipAd flag only picks the dark or light dialog style; the rest of the flow is the
        // same.
        int theme = isVipAd ? R.style.Ad_UpdateDialog_Dark : R.style.Ad_UpdateDialog_Light;
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
            // A null or empty title falls back to the ad_tip string resource.
            if (TextUtils.isEmpty(title)) {
                builder.setTitle(R.string.ad_tip);
            } else {
                builder.setTitle(title);
            }

            builder.setMessage(message);
            builder.setPositiveButton(R.string.ad_update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 保存版本信息功能
                    AdConfigUtil.getPreferences(context).edit().putInt("update_version",
                            version).apply();

                    // Prefer the Play Store, fall back to any app that can open the link
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                UriConverter.parse(marketUrl));
                        // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in need not
                        // be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Limiting the intent to the com.android.vending package makes
                        // startActivity throw when that app is absent or cannot handle the link,
                        // which sends control to the catch block below.
                        intent.setPackage("com.android.vending");
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The same view intent without a package restriction, so the system may
                        // pick any app that handles the link.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                UriConverter.parse(marketUrl));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    // 0 = update chosen
                    AdConfigUtil.saveUpdateChoice(context, 0);
                }
            });
            builder.setNegativeButton(R.string.ad_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 1 = postponed
                    AdConfigUtil.saveUpdateChoice(context, 1);
                    dialog.dismiss();
                }
            });

            Dialog dialog = builder.create();
            // Only outside touches are blocked; back can still cancel the dialog, and no cancel
            // listener is set, so that records no choice.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            // This catch only covers building and showing the dialog; the button handlers run
            // later, outside this try.
            AppLogger.getInstance().logError(context, e);
        }
    }
}
