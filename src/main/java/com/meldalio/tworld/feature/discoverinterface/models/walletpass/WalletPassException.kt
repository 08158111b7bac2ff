/*
 * Carries the details of a wallet pass failure as plain data; it cannot be thrown by itself.
 */
package com.meldalio.tworld.feature.discoverinterface.models.walletpass

data class WalletPassException(
    val source: String? = null,
    val campaignId: String? = null,
    val campaignName: String? = null,
    val errorCode: String? = null,
    val message: String? = null,
)
