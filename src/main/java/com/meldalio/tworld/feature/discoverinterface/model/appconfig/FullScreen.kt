/*
 * Holds an optional title and description for a full-screen display, with a hand-built string
 * form.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class FullScreen (

    @SerializedName("description")
    val description : String? = null,
    @SerializedName("title")
    val title : String? = null
) {
    /**
     * Lists description before title; a null field is appended as the text null.
     */
    override fun toString(): String = buildString { append("FullScreen(description="); append(description); append(", title="); append(title); append(")") }
}
