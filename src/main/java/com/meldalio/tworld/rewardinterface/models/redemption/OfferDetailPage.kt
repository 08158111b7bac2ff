package com.meldalio.tworld.rewardinterface.models.redemption

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.models.redemption.Components
import com.valsaro.core.model.models.redemption.HeroView
import kotlinx.parcelize.Parcelize

@Parcelize
data class OfferDetailPage(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("meta")
    val meta: RedemptionMetaData = RedemptionMetaData(),

    @SerializedName("hero_view")
    val heroView: HeroView = HeroView(),

    @SerializedName("components")
    val components: List<Components> = listOf()
) : Parcelable
