package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Represents an affidavit blade details.
 *
 * @property title: The title of the affidavit.
 * @property description: The description of the affidavit.
 * @property body: The body of the affidavit.
 */
@Serializable
data class Affidavit(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("body")
    val body: String? = null
)
