/*
 * Holds the styling a button is drawn with, as a data class that Gson reads through snake_case
 * keys and that can also pass through kotlinx serialization and Android parcels.
 */
package com.valsaro.core.model.common.style

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.enums.FontWeight
import com.valsaro.core.model.common.enums.ViewAlign
import com.valsaro.core.model.common.modifier.Border
import com.valsaro.core.model.common.text.Font
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Missing fields fall back to centered alignment, a default Border, a Font built from 16 and the
 * extra-bold weight, and empty colour strings. Gson reads isPrimary under its own name.
 */
@Serializable
@Parcelize
data class ButtonStyle(
    @SerializedName("align") val align: String? = ViewAlign.CENTER.value,
    @SerializedName("background_color") val backgroundColor: String? = "",
    @SerializedName("border") val border: Border? = Border(),
    @SerializedName("font") val font: Font? = Font(
        16,
        FontWeight.EXTRA_BOLD.value
    ),
    @SerializedName("text_color") val textColor: String? = "",
    @SerializedName("tint_color") val tintColor: String? = "",
    val isPrimary: Boolean = false,
) : Parcelable
