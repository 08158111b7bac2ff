/*
 * Wraps the JSON "wallet" array as a nullable list of wallet groups.
 */
package com.meldalio.tworld.feature.discoverinterface.models.wallet

import com.google.gson.annotations.SerializedName

data class WalletRemoteResponseData(
    @SerializedName("wallet")
    val wallet: List<WalletRemoteData>? = null
)
