/*
 * One SKU's type, price, currency, title and description, plus the h value IapManager builds
 * billing parameters from.
 */
package com.android.billing.data

import m2.h

data class SkuDetail(
    val sku: String,
    val type: String?,
    val price: String?,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String?,
    val title: String?,
    val description: String?,
    val productDetails: h
)
