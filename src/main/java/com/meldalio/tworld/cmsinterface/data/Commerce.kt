/*
 * Bundles commerce settings; only orderstatus may be null, and the other three are required.
 */
package com.meldalio.tworld.cmsinterface.data

data class Commerce(
    val aal: Aal,
    val deviceProfiling: DeviceProfiling,
    val shop: Shop,
    val orderstatus: OrderStatus?
)
