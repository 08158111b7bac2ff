package com.valsaro.tmtcore.models.redemption.prize

import com.google.gson.annotations.SerializedName

/**
 * The winner's details sent with the prize registration.
 */
data class PrizeFormModel(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("address") val address: PrizeFormAddress = PrizeFormAddress(),
    @SerializedName("confirm_email") val confirmEmail: String? = null
)
