/*
 * Shared mutable SKU lists; PurchaseCallback accepts a success only for SKUs found in either.
 */
package iap.manager

object SkuLists {
    @JvmField
    val inAppSkus = mutableListOf<String>()
    @JvmField
    val subscriptionSkus = mutableListOf<String>()

}
