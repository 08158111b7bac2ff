package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * class that handles the gallery list
 *
 */
@Parcelize
data class GalleryList(
    @SerializedName("list")
    val list: List<Gallery> = listOf()
) : BaseComponent()
