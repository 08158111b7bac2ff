/*
 * Wraps redemption offer details under the "data" JSON key, alongside whatever BFFBaseResponseData
 * supplies; data stays null when the payload leaves it out.
 */
package com.meldalio.tworld.rewardinterface.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.discoverinterface.models.bff.BFFBaseResponseData
import com.meldalio.tworld.rewardinterface.models.redemption.RedemptionOfferDetails

import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferResponse(
    @SerializedName("data")
    val data: RedemptionOfferDetails? = null
) : BFFBaseResponseData(), Parcelable
