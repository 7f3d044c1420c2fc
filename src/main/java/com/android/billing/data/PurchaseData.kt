/*
 * Holds purchased SKU strings; isPurchased checks exact string membership.
 */
package com.android.billing.data

data class PurchaseData(val purchaseList: List<String> = ArrayList<String>()) {

    fun isPurchased(sku: String): Boolean {
        return purchaseList.contains(sku)
    }
}
