/*
 * Models a text block of eyebrow, title and description with a card style, a variant and a legal
 * flag, read from JSON through Gson keys and Parcelable.
 */
package com.meldalio.tworld.feature.discoverinterface.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.BaseComponent

import kotlinx.parcelize.Parcelize

/**
 * Every field has a non-null default, so an omitted part is an empty Text rather than null; the
 * JSON key is_legal maps to isLegal and defaults to false.
 */
@Parcelize
data class MultiText(
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("variant")
    val variant: Variant = Variant(),
    @SerializedName("is_legal")
    val isLegal: Boolean = false,
    @SerializedName("eyebrow")
    val eyebrow: Text = Text(),
    @SerializedName("title")
    val title: Text = Text(),
    @SerializedName("description")
    val description: Text = Text()
):BaseComponent(), Parcelable
