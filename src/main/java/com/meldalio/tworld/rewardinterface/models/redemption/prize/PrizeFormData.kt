package com.meldalio.tworld.rewardinterface.models.redemption.prize

import com.google.gson.annotations.SerializedName

data class PrizeFormData(
    @SerializedName("data") val data: PrizeFormModel? = null
)
