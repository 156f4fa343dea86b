// Stand-in for RevenueCat's store models (com.revenuecat.purchases:purchases, not served); see ../Purchases.kt.
package com.revenuecat.purchases.models

/** formatted is the price as shown to the user, amountMicros the amount in millionths of the currency unit. */
class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

/** period is an ISO 8601 duration such as P1M. */
class StoreProduct(val id: String, val title: String, val period: String?, val price: Price)

class StoreTransaction(val orderId: String?, val productIds: List<String>, val purchaseTime: Long)
