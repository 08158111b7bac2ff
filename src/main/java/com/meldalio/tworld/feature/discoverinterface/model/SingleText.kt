package com.meldalio.tworld.feature.discoverinterface.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.layout.TextLayout
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.BaseComponent

import kotlinx.parcelize.Parcelize

/**
 * Unlike the other text components here, variant is nullable and stays null when absent. A missing
 * "type" or "value" key leaves an empty string rather than null.
 */
@Parcelize
data class SingleText(
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("text")
    val text: Text = Text(),
    @SerializedName("variant")
    val variant: Variant? = null,
    @SerializedName("text_layout")
    val textLayout: TextLayout = TextLayout(),
    @SerializedName("type")
    val type: String = "",
    @SerializedName("value")
    val value: String = ""
): BaseComponent(), Parcelable
