/*
 * Maps a Gson-read JSON object whose snake_case keys bind to fields through SerializedName.
 */
package com.meldalio.tworld.cmsinterface.data

import com.google.gson.annotations.SerializedName

/**
 * Only description is non-null; descriptionHtml alone is a var, so it can be reassigned after
 * parsing.
 */
data class ForceUpdate(
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("cta")
    val cta: String?,
    @SerializedName("cta_title")
    val ctaTitle: String?,
    @SerializedName("description")
    val description: String,
    @SerializedName("description_html")
    var descriptionHtml: String?,
    @SerializedName("mandatory")
    val mandatory: Boolean?
)
