package com.valsaro.core.model.components

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text
import kotlinx.parcelize.Parcelize

/**
 * Component constructs a callout banner
 *
 */
@Parcelize
data class CalloutBanner(

    @SerializedName("style")
    val style: CardStyle = CardStyle(),

    @SerializedName("icon")
    val icon: Asset = Asset(),

    @SerializedName("tag")
    val tag: Text = Text()

) : Parcelable
