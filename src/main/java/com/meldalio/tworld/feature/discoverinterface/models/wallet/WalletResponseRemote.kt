/*
 * Outer envelope whose JSON "data" key is read into walletRemote, holding the wallet groups.
 */
package com.meldalio.tworld.feature.discoverinterface.models.wallet

import com.google.gson.annotations.SerializedName

data class WalletResponseRemote(
    @SerializedName("data")
    val walletRemote: WalletRemoteResponseData? = null
)
