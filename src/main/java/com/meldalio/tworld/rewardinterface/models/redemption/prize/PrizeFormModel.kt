package com.meldalio.tworld.rewardinterface.models.redemption.prize

import com.google.gson.annotations.SerializedName

data class PrizeFormModel(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("address") val address: PrizeFormAddress = PrizeFormAddress(),
    @SerializedName("confirm_email") val confirmEmail: String? = null,
    @SerializedName("last_agreed_to_terms") val lastAgreedToTerms: String? = null,
    @Transient val isLoading: Boolean = false
)
