/*
 * Runnable and Kotlin function that initializes BillingManager's client with the application
 * context and starts a connection handled by a QueryPurchaseCallback.
 */
package iap.manager

import android.content.Context
import billing.BillingManager
import billing.QueryPurchaseCallback
import util.PriceUtil

class QueryPurchaseLambda(private val context: Context) : () -> Unit, Runnable {
    override fun run() = invoke()

    override fun invoke() {
        val manager = BillingManager.getInstance()
        val priceUtil = PriceUtil()
        // Locking on the shared manager keeps initClient and startConnection from interleaving
        // with other code synchronized on it.
        synchronized(manager) {
            val applicationContext = context.applicationContext
            manager.initClient(applicationContext, "queryPurchase")
            manager.startConnection(applicationContext, QueryPurchaseCallback(manager, applicationContext, priceUtil))
        }
    }
}
