/*
 * Holds mutable styling values mapped by Gson from snake_case JSON keys; every field defaults to
 * null, and the class is Parcelable.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Attributes(
    @SerializedName("background_color")
    var backgroundColor: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null,
    @SerializedName("align")
    var align: String? = null,
    @SerializedName("font")
    var font: Font? = null
): Parcelable
