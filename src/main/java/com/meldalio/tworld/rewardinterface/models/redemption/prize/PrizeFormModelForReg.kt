package com.meldalio.tworld.rewardinterface.models.redemption.prize

import com.google.gson.annotations.SerializedName

data class PrizeFormModelForReg(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("address") val address: PrizeFormAddressForReg = PrizeFormAddressForReg(),
    @SerializedName("last_agreed_to_terms") val lastAgreedToTerms: String? = null,
    @SerializedName("confirm_email") val confirmEmail: String? = null,
    @Transient val isLoading: Boolean = false
)

data class PrizeFormAddressForReg(
    @SerializedName("address1") val address1: String? = null,
    @SerializedName("address2") val address2: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("postal_code") val postalCode: String? = null
)
