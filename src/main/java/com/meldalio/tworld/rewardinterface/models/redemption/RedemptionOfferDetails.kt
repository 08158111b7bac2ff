/*
 * Pairs an optional reward with its redemption incentive, Gson-mapped and Parcelable for passing
 * offer details around.
 */
package com.meldalio.tworld.rewardinterface.models.redemption

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike reward, incentive is declared non-null and defaults to an empty RedemptionIncentive().
 */
@Parcelize
data class RedemptionOfferDetails(
    @SerializedName("reward")
    val reward: Reward? = null,

    @SerializedName("incentive")
    val incentive: RedemptionIncentive = RedemptionIncentive()
) : Parcelable
