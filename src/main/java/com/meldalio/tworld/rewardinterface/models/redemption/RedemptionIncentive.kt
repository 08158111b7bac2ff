package com.meldalio.tworld.rewardinterface.models.redemption

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedemptionIncentive(
    @SerializedName("incentive_id")
    val incentiveId: String? = null,

    @SerializedName("incentive_name")
    val incentiveName: String? = null,

    @SerializedName("rule_name")
    val ruleName: String? = null,

    @SerializedName("page")
    val page: OfferDetailPage? = null
) : Parcelable
