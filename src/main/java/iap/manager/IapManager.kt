/*
 * Starts a purchase flow for one SKU after checking connectivity and finding its cached details.
 * getInstance lazily creates one shared instance with double-checked locking. makePurchase checks
 * the active network, fetches the SkuDetail from PurchaseDataUtil, builds a single f_2.a_2 params
 * object from the h value and the token chosen by getCheapestOfferToken, and passes it to
 * BillingManager with a PurchaseCallback wrapping the caller's callback. Each failure before
 * billing starts reports an IapException with code 1, 2 or 4 and returns.
 */
package iap.manager

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import billing.BillingManager
import com.android.billing.exception.IapException
import com.tencent.shadow.core.runtime.ShadowActivity
import m2.f_2
import m2.h
import purchase.PurchaseDataUtil
import java.util.Objects

private const val TAG = "IapManager"

class IapManager private constructor() {

    companion object {
        /**
         * Volatile lets the unsynchronized first read see a fully constructed instance.
         */
        @Volatile
        private var instance: IapManager? = null

        @JvmStatic
        fun getInstance(): IapManager {
            return instance ?: synchronized(this) {
                // Re-checked inside the lock so two threads that both saw null create only one
                // IapManager.
                instance ?: IapManager().also { instance = it }
            }
        }
    }


    fun makePurchase(activity: ShadowActivity, sku: String, callback: IapCallback) {
        val context = activity.applicationContext
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing ConnectivityManager or no active network counts as offline and yields code 1.
        val isOK = connectivityManager?.activeNetworkInfo?.isAvailable ?: false
        if (!isOK) {
            Log.d(TAG, "net error")
            callback.onError(IapException(1, "iap network error"))
            return
        }

        // Details must already be cached; otherwise the caller gets code 2 and may retry later.
        val skuDetails = PurchaseDataUtil.getSkuDetail(sku)
        if (skuDetails == null) {
            Log.d(TAG, "makePurchase stop, skuDetails is null, try again later")
            callback.onError(IapException(2, "makePurchase stop, skuDetails is null, try again later"))
            return
        }
        try {
            val cheapestOfferToken = getCheapestOfferToken(skuDetails.productDetails)
            val productDetailsParamsList = ArrayList<f_2.a_2>()
            val paramsBuilder = f_2.a_2.a_3()
            val productDetails = skuDetails.productDetails
            paramsBuilder.a = productDetails
            if (productDetails.a() != null) {
                Objects.requireNonNull(productDetails.a())
                paramsBuilder.b = productDetails.a().d
            }
            // b ends up as the token from getCheapestOfferToken, which is "" for any product whose
            // d is not "subs".
            paramsBuilder.b = cheapestOfferToken
            // These checks throw NullPointerException only on null; an empty token passes them.
            Objects.requireNonNull(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
            Objects.requireNonNull(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.")
            productDetailsParamsList.add(f_2.a_2(paramsBuilder))
            BillingManager.getInstance().startBilling(activity, productDetailsParamsList, PurchaseCallback(skuDetails, callback))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "makePurchase startBilling exception")
            callback.onError(IapException(4, "makePurchase startBilling exception"))
        }

    }

    /**
     * Returns "" unless d equals "subs" and h is non-empty; otherwise scans every pricing phase of
     * every offer and returns the a token of the offer holding the lowest b. Example: offer X with
     * phases b = 0 and 5000000, offer Y with b = 3000000, gives X's token. The strict comparison
     * keeps the first offer on ties, and offers with no phases leave the result "".
     */
    fun getCheapestOfferToken(productDetails: h): String {
        if ("subs" != productDetails.d) {
            return ""
        }
        val subscriptionOfferDetails = productDetails.h
        if (subscriptionOfferDetails == null) {
            return ""
        }
        if (subscriptionOfferDetails.isEmpty()) {
            return ""
        }

        var cheapestOfferToken = ""
        // Starting at Long.MAX_VALUE lets the first real phase price replace it.
        var cheapestPrice = Long.MAX_VALUE
        for (offerDetails in subscriptionOfferDetails) {
            for (pricingPhase in offerDetails.b.a) {
                val finalPrice: Long = pricingPhase.b
                if (finalPrice < cheapestPrice) {
                    cheapestPrice = finalPrice
                    cheapestOfferToken = offerDetails.a
                }
            }
        }
        return cheapestOfferToken
    }
}
