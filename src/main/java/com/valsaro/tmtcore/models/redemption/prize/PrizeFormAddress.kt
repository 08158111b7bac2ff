package com.valsaro.tmtcore.models.redemption.prize

import com.google.gson.annotations.SerializedName

data class PrizeFormAddress(
    @SerializedName("address1") val address1: String? = null,
    @SerializedName("address2") val address2: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("postal_code") val postalCode: String? = null
)
