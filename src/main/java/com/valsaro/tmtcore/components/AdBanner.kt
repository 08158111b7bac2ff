/*
 * Models an ad banner as a parcelable value: a card style, two Text values read from the eyebrow
 * and bottom_copy JSON keys, and nested ad metadata.
 */
package com.valsaro.tmtcore.components

import android.os.Parcelable
import com.valsaro.tmtcore.common.modifier.Size
import com.valsaro.tmtcore.common.style.CardStyle
import com.valsaro.tmtcore.common.text.Text
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so AdBanner() builds a banner with empty Text values.
 */
@Parcelize
data class AdBanner(
    @field:SerializedName("style")
    val style: CardStyle = CardStyle(),
    @field:SerializedName("eyebrow")
    val eyebrow: Text = Text(),
    @field:SerializedName("bottom_copy")
    val bottomCopy: Text = Text(),
    @field:SerializedName("ad_meta")
    val adMeta: AdMeta = AdMeta()
) : BaseComponent() {
    /**
     * AdMeta is parceled as part of AdBanner.
     */
    @Parcelize
    data class AdMeta(
        @field:SerializedName("id")
        val id: String = "",
        @field:SerializedName("type")
        val type: String = "",
        @field:SerializedName("size")
        val size: Size = Size()
    ) : Parcelable
}
