package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Es(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("title")
    val title: String? = null
) {
    /**
     * Matches generated data-class format; a null field prints as null.
     */
    override fun toString(): String {
        return "Es(description=$description, title=$title)"
    }
}
