/*
 * Parcelable group background read by Gson, holding a colour string and an optional Asset, with
 * hand-written equality, hashing and string form over both fields.
 */
package com.valsaro.core.model.models.home.group

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.asset.Asset
import kotlinx.parcelize.Parcelize

@Parcelize
data class JumpGroupStyle(
    @Expose
    @SerializedName("background_color")
    val backgroundColor: String? = "",

    @SerializedName("background_asset")
    @Expose
    var asset: Asset? = null
) : Parcelable {

    /**
     * Two styles are equal only when both backgroundColor and asset match, so asset equality
     * depends on how Asset defines equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JumpGroupStyle) return false
        if (backgroundColor != other.backgroundColor) return false
        if (asset != other.asset) return false
        return true
    }

    /**
     * A null field hashes as 0 through Kotlin's nullable hashCode, so backgroundColor null and
     * asset null give 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + asset.hashCode()
        return result
    }

    override fun toString(): String {
        return "JumpGroupStyle(backgroundColor=$backgroundColor, asset=$asset)"
    }
}
