/*
 * Exception with a numeric code; IapManager uses 1, 2 and 4, PurchaseCallback uses 3.
 */
package com.android.billing.exception

class IapException(
    val code: Int,
    message: String?
) : Exception(message) {

}
