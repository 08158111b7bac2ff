/*
 * Models a prize card that Gson parses from the JSON keys named in the annotations and that is
 * passed between Android components as a Parcelable. Missing text and style fields become empty
 * instances, while variant stays null.
 */
package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.button.StackedCTA
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses, keeping
 * these defaults for keys missing from the JSON.
 */
@Parcelize
data class Prize(
    @SerializedName("variant")
    val variant: Variant? = null,
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("eyebrow")
    val eyebrow: Text = Text(),
    @SerializedName("title")
    val title: Text = Text(),
    @SerializedName("body")
    val body: Text = Text(),
    @SerializedName("description")
    val description: Text = Text(),
    @SerializedName("gallery")
    var gallery: GalleryList = GalleryList(),
    @SerializedName("stacked_ctas")
    var stackedCTAs: StackedCTA = StackedCTA(),
    @SerializedName("bottom_copy")
    val bottomCopy: Text = Text(),
) : BaseComponent()
