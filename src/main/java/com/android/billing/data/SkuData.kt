/*
 * Serializable map from SKU to SkuDetail, insertion-ordered by default; getSkuDetail returns null
 * when absent.
 */
package com.android.billing.data

import java.io.Serializable

data class SkuData(var skuDetailMap: MutableMap<String, SkuDetail> = LinkedHashMap<String, SkuDetail>()) :
    Serializable {

    fun getSkuDetail(sku: String): SkuDetail? {
        return skuDetailMap[sku]
    }
}
