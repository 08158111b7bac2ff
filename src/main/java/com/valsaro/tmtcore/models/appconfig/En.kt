package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class En(

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("title")
    val title: String? = null,
){
    /**
     * Prints like a generated data-class toString, e.g. "En(description=null, title=Hi)".
     */
    override fun toString(): String {
        return "En(description=$description, title=$title)"
    }
}
