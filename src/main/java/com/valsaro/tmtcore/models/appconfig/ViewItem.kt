package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.text.Text
import kotlinx.serialization.Serializable

/**
 * Fields default to null, so absent keys parse as null instead of failing.
 */
@Serializable
data class ViewItem(
    @SerializedName("label")
    val label: Text? = null,
    @SerializedName("animation")
    val animation: Animation? = null
)
