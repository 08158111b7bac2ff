package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Represents a card object containing details about cta, description,title,not_filled,filled
 *
 * @property cta CTA item.
 * @property description Description text.
 * @property title Title text.
 * @property notFilled NotFilled object.
 * @property filled Filled object.
 */

@Serializable
data class Card (
    @SerializedName("cta"         ) val cta         : String?    = null,
    @SerializedName("description" ) val description : String?    = null,
    @SerializedName("title"       ) val title       : String?    = null,
    @SerializedName("not_filled"  ) val notFilled   : NotFilled? = null,
    @SerializedName("filled"      ) val filled      : Filled?    = null,
)
