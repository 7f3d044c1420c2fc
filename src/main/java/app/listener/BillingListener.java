/*
 * Handles the result of an in-app purchase for one activity by showing short popups or posting a
 * refresh event. A success posts a RefreshEvent on the default EventBus, and a cancel does
 * nothing. An error with code 1 shows a network-error popup at once. Any other error first queries
 * purchases again through BillingManager and picks the popup text from that query's result. Each
 * popup uses the same icon and is shown for 2000 ms.
 */
package app.listener;

import android.os.Handler;
import android.os.Looper;

import com.android.billing.exception.IapException;
import com.tencent.shadow.core.runtime.ShadowActivity;
import com.xqyy.xqyy.sleep.R;
import com.brinevo.pudding.Pudding;

import iap.manager.IapCallback;
import billing.BillingManager;
import result.ResultListener;
import functional.Transformer;
import kotlin.jvm.internal.Intrinsics;
import app.popup.PopupView;
import tasks.ToastShowTask;
import events.RefreshEvent;
import org.greenrobot.eventbus.EventBus;

public class BillingListener implements IapCallback {
    public final ShadowActivity activity;

    /**
     * A cancelled purchase shows nothing and posts no event.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onError(IapException e) {
        // Error code 1 skips the purchase query and goes straight to the network-error popup.
        if (e.getCode() == 1) {
            final ShadowActivity activity = this.activity;
            Intrinsics.checkNotNull(activity, "activity");
            // Here the popup is put together by hand: a PopupView and the activity's WindowManager
            // are set on the Pudding, and the Pudding is added as an observer of the activity's
            // lifecycle.
            final Pudding pudding = new Pudding();
            pudding.choco = new PopupView(activity);
            pudding.windowManager = activity.getWindowManager();
            activity.getLifecycle().addObserver(pudding);
            PopupView view = pudding.choco;
            if (view != null) {
                view.setIcon(R.drawable.icon_toast_s3);
                view.setText(activity.getString(R.string.toast_network_error, new Object[]{""}));
                // A ToastShowTask holding this activity, the Pudding and 1 is posted to the main
                // looper before show(2000L) is called on the current thread.
                new Handler(Looper.getMainLooper()).post(new ToastShowTask(activity, pudding, 1));
                pudding.show(2000L);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("choco");
            throw null;
        } else {
            // For any other code, the purchases are queried again, and the popup is shown only
            // from the query's callbacks.
            BillingManager.getInstance().queryPurchases(activity, "fff", new ResultListener() {
                @Override
                public void onComplete(boolean state) {
                    // true selects remove_ad_failed and false selects purchase_failed_tip; both
                    // branches use the same icon and a 2000 ms popup.
                    if (state) {
                        // Pudding.create hands its PopupView to this Transformer to fill in, and
                        // the return value is null because only the side effects on the view are
                        // used.
                        Pudding.create(BillingListener.this.activity, new Transformer() {
                            @Override
                            public Object invoke(Object obj) {
                                PopupView view = (PopupView) obj;
                                view.setIcon(R.drawable.icon_toast_s3);
                                view.setText(BillingListener.this.activity.getString(R.string.remove_ad_failed));
                                return null;
                            }
                        }).show(2000L);
                    } else {
                        Pudding.create(BillingListener.this.activity, new Transformer() {
                            @Override
                            public Object invoke(Object obj) {
                                PopupView view = (PopupView) obj;
                                view.setIcon(R.drawable.icon_toast_s3);
                                view.setText(BillingListener.this.activity.getString(R.string.purchase_failed_tip));
                                return null;
                            }
                        }).show(2000L);
                    }
                }

                @Override
                public void onFailure(String message) {
                    // A failed query shows the same network-error text as error code 1, and the
                    // message argument is not used.
                    Pudding.create(BillingListener.this.activity, new Transformer() {
                        @Override
                        public Object invoke(Object obj) {
                            PopupView view = (PopupView) obj;
                            view.setIcon(R.drawable.icon_toast_s3);
                            view.setText(BillingListener.this.activity.getString(R.string.toast_network_error, new Object[]{""}));
                            return null;
                        }
                    }).show(2000L);
                }
            });
        }
    }

    @Override
    public void onSuccess() {
        // On success the only action is the broadcast; subscribers on the default EventBus decide
        // what to refresh.
        EventBus.getDefault().post(new RefreshEvent());
    }

    public BillingListener(ShadowActivity activity) {
        this.activity = activity;
    }
}
