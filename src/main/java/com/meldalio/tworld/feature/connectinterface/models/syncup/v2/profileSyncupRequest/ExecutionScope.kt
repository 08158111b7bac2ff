/*
 * Pairs a product with a sub-product to name one execution target.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest

data class ExecutionScope(
    val product: String,
    val subProduct: String
)
