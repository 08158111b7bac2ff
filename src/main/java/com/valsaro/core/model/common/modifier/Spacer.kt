/*
 * Describes a spacer component parsed by Gson, holding a spacing amount and a nested style that
 * carries a background colour string.
 */
package com.valsaro.core.model.common.modifier

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.components.BaseComponent

import kotlinx.parcelize.Parcelize

@Parcelize
data class Spacer(
    @SerializedName("spacing")
    val spacing: Int = 0,
    
    @SerializedName("style")
    val style: Style = Style()
) : BaseComponent() {

    /**
     * Defaults to an empty colour string, so a missing style or key still yields a Style.
     */
    @Parcelize
    data class Style(
        @SerializedName("background_color")
        val backgroundColor: String = ""
    ) : Parcelable
}
