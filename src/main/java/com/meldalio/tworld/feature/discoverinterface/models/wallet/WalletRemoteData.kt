/*
 * Gson model of one named wallet group holding a nullable deal list and an expired-group flag.
 */
package com.meldalio.tworld.feature.discoverinterface.models.wallet

import com.google.gson.annotations.SerializedName

data class WalletRemoteData(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("is_expired_group")
    val isExpiredGroup: Boolean? = null,
    @SerializedName("deals")
    val deals: List<WalletDealsRemoteData>? = null
)
