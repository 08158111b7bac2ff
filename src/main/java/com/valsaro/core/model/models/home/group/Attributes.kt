/*
 * Gson-mapped, parcelable text styling made of a colour string and a nested Font, with
 * hand-written equality, hashing and string form that each use both fields.
 */
package com.valsaro.core.model.models.home.group

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Attributes(
    @SerializedName("textColor")
    @Expose
    var textColor: String? = null,

    @SerializedName("font")
    @Expose
    var font: Font? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attributes) return false
        if (textColor != other.textColor) return false
        if (font != other.font) return false
        return true
    }

    /**
     * A null field hashes as 0 through Kotlin's nullable hashCode, so textColor null and font null
     * give 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = textColor.hashCode()
        result = 31 * result + font.hashCode()
        return result
    }

    override fun toString(): String {
        return "Attributes(textColor=$textColor, font=$font)"
    }
}
