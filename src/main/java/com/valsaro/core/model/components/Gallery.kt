package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.text.Text
import kotlinx.parcelize.Parcelize

/**
 * Class that handles the contents from gallery
 *
 */
@Parcelize
data class Gallery(
    @SerializedName("location")
    val location: Location? = null,

    @SerializedName("asset")
    val asset: Asset = Asset(),

    @SerializedName("pill")
    val pill: Pill? = null,

    @SerializedName("title")
    val title: Text = Text(),

    @SerializedName("description")
    val description: Text = Text(),
) : BaseComponent()
