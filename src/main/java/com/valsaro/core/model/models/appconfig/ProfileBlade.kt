/*
 * Holds an enabled flag, blade, location and card, each optional and defaulting to null, so an
 * absent key leaves that field null.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.modifier.Location
import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys, while kotlinx.serialization uses the property names; since
 * they match, both libraries map the same JSON keys.
 */
@Serializable
data class ProfileBlade(
        @SerializedName("enabled")
        val enabled : Boolean? = null,
        @SerializedName("blade")
        val blade : Blade? = null,
        @SerializedName("location")
        val location: Location? = null,
        @SerializedName("card")
        val card :CardData? = null
)
