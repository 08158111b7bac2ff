/*
 * Bundles an optional reward with an incentive, mapped from JSON keys by Gson and passed between
 * Android components as a Parcelable.
 */
package com.valsaro.core.model.models.redemption

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class RedemptionOfferDetails(
        @SerializedName("reward")
        val reward: Reward? = null,

        @SerializedName("incentive")
        val incentive: RedemptionIncentive = RedemptionIncentive()

) : Parcelable
