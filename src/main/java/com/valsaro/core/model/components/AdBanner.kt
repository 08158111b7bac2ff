/*
 * Holds an ad card read from JSON via Gson's @SerializedName keys and passed around as a
 * Parcelable. Besides style, variant and two text slots, it nests an AdMeta block. Every property
 * has a default.
 */
package com.valsaro.core.model.components

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text

import kotlinx.parcelize.Parcelize

/**
 * The annotations fix the snake_case JSON keys, such as bottom_copy, so renaming a property leaves
 * the wire format unchanged.
 */
@Parcelize
data class AdBanner(
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("variant")
    val variant: Variant = Variant(),
    @SerializedName("eyebrow")
    val eyebrow :Text=Text(),
    @SerializedName("bottom_copy")
    val bottomCopy: Text = Text(),
    @SerializedName("ad_meta")
    val adMeta : AdMeta = AdMeta()
): BaseComponent(),Parcelable{
    @Parcelize
    data class AdMeta(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("type")
        val type : String = "",
        @SerializedName("size")
        val size : Size = Size()
    ):Parcelable
}
