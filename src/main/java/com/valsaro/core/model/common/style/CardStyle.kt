/*
 * Holds a card's visual settings; Gson maps each field from its snake_case JSON key and Parcelable
 * lets the style pass between Android components.
 */
package com.valsaro.core.model.common.style

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.modifier.Border
import kotlinx.parcelize.Parcelize

/**
 * Defaults differ: backgroundColor is null, the color strings are empty, and asset and border are
 * fresh default objects.
 */
@Parcelize
data class CardStyle(
        @SerializedName("background_color")
        val backgroundColor: String? = null,
        @SerializedName("background_asset")
        val backgroundAsset: Asset? = Asset(),
        @SerializedName("card_color")
        val cardColor: String? = "",
        @SerializedName("tint_color")
        val tintColor: String = "",
        @SerializedName("is_card")
        val isCard: Boolean = false,
        @SerializedName("show_shadow")
        val showShadow: Boolean = false,
        @SerializedName("border")
        val border: Border? = Border(),
        @SerializedName("shadow_color")
        val shadowColor : String = ""
) : Parcelable
