package app.listener;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.android.billing.exception.IapException;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;
import com.brinevo.pudding.Pudding;

import java.lang.ref.WeakReference;

import calmenix.rainsounds.sleepsounds.MainActivity;
import iap.manager.IapCallback;
import billing.BillingManager;
import result.ResultListener;
import functional.Transformer;
import app.popup.PopupView;
import toast.ToastShowTask;
import events.RefreshEvent;
import org.greenrobot.eventbus.EventBus;
import checks.CheckUtils;

/**
 * Turns billing results into short toast popups; a successful purchase posts a refresh event.
 */
public class BillingListener implements IapCallback {
    public final MainActivity activity;

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(IapException e) {
        // Code 1 shows a network error popup directly; every other code first queries purchases
        // and picks its message from the result.
        if (e.code == 1) {
            final MainActivity activity = this.activity;
            CheckUtils.checkNotNull(activity, "activity");
            final Pudding pudding = new Pudding();
            new WeakReference(activity);
            // The popup must be created before the lifecycle registration and show below.
            pudding.view = new PopupView(activity, null, 0, 6);
            pudding.windowManager = ((ShadowActivity) activity).getWindowManager();
            ((ComponentActivity) activity).getLifecycle().a(pudding);
            PopupView view = pudding.view;
            if (view != null) {
                view.setIcon(R.drawable.icon_toast_s3);
                view.setText(((ShadowActivity) activity).getString(R.string.toast_network_error, new Object[]{""}));
                new Handler(Looper.getMainLooper()).post(new ToastShowTask(activity, pudding, 1));
                // Visible for 2000 ms.
                pudding.show(2000L);
                return;
            }
            // Reached only when the popup view is null; the helper is expected to throw, and throw
            // null covers a return.
            CheckUtils.throwUninitialized("choco");
            throw null;
        } else {
            BillingManager.getInstance().queryPurchases(activity, "fff", new ResultListener() {
                @Override
                public void onComplete(boolean state) {
                    // true means purchases were found, so the remove-ad failed message is shown;
                    // otherwise the general purchase failure tip.
                    if (state) {
                        Pudding.create(BillingListener.this.activity, new Transformer() {
                            @Override
                            public Object invoke(Object obj) {
                                PopupView view = (PopupView) obj;
                                view.setIcon(R.drawable.icon_toast_s3);
                                view.setText((String) ((ShadowActivity) BillingListener.this.activity).getString(R.string.remove_ad_failed));
                                return null;
                            }
                        }).show(2000L);
                    } else {
                        Pudding.create(BillingListener.this.activity, new Transformer() {
                            @Override
                            public Object invoke(Object obj) {
                                PopupView view = (PopupView) obj;
                                view.setIcon(R.drawable.icon_toast_s3);
                                view.setText((String) ((ShadowActivity) BillingListener.this.activity).getString(R.string.purchase_failed_tip));
                                return null;
                            }
                        }).show(2000L);
                    }
                }

                @Override
                public void onFailure(String str) {
                    Pudding.create(BillingListener.this.activity, new Transformer() {
                        @Override
                        public Object invoke(Object obj) {
                            PopupView view = (PopupView) obj;
                            view.setIcon(R.drawable.icon_toast_s3);
                            view.setText((String) ((ShadowActivity) BillingListener.this.activity).getString(R.string.toast_network_error, new Object[]{""}));
                            return null;
                        }
                    }).show(2000L);
                }
            });
        }
    }

    @Override
    public void onSuccess() {
        // Screens listening on the bus reload after a purchase.
        EventBus.getDefault().post(new RefreshEvent());
    }

    public BillingListener(MainActivity activity) {
        this.activity = activity;
    }
}
