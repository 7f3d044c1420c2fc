/*
 * Translates BillingManager purchase events into IapCallback calls for one SkuDetail and records
 * purchased SKUs through PurchaseDataUtil. Init failures report code 3. A success counts only when
 * the SKU is non-empty and listed in either SkuLists list; otherwise it is logged and the callback
 * hears nothing.
 */
package iap.manager

import android.util.Log
import com.android.billing.data.SkuDetail
import com.android.billing.exception.IapException
import listener.PurchaseListener
import purchase.PurchaseDataUtil

private const val TAG = "IapManager"

class PurchaseCallback(private val skuDetail: SkuDetail, val callback: IapCallback?): PurchaseListener {
    override fun onInitFailed(msg: String?) {
        Log.i(TAG, "initFailed: $msg")
        callback?.onError(IapException(3, msg))
    }

    override fun onPurchaseSuccess() {
        if (skuDetail.sku.isEmpty()) {
            Log.i(TAG, "onPurchaseSuccess but sku is empty")
            return
        }

        if (!SkuLists.subscriptionSkus.contains(skuDetail.sku) && !SkuLists.inAppSkus.contains(skuDetail.sku)) {
            Log.i(TAG, "onPurchaseSuccess but sku is not correct")
            return
        }
        
        Log.i(TAG, "onPurchaseSuccess")

        PurchaseDataUtil.addPurchase(skuDetail.sku)
        callback?.onSuccess()
    }

    override fun onPurchaseFailed(msg: String?) {
        Log.i(TAG, "onPurchaseFailed: $msg")

        // Failures are told apart only by substrings of msg: a user cancel goes to onCancel,
        // already owned is recorded and reported as success without the SkuLists check, and any
        // other or null message reaches no callback method.
        if (msg != null && msg.contains("1 # User canceled")) {
            callback?.onCancel()
            return
        }

        if (msg != null && msg.contains("7 # Item already owned")) {
            PurchaseDataUtil.addPurchase(skuDetail.sku)
            callback?.onSuccess()
            return
        }

    }

}
