// Stand-in for RevenueCat's store models (com.revenuecat.purchases:purchases, not served); see ../Purchases.kt.
package com.revenuecat.purchases.models

/** formatted is the price as shown to the user. */
class Price(val formatted: String)

class StoreProduct(val id: String, val price: Price)

/** A completed purchase; the stand-in completes none. */
class StoreTransaction
