package iap.manager

object SkuLists {
    val inAppSkus = mutableListOf<String>()
    val subscriptionSkus = mutableListOf<String>()

}
