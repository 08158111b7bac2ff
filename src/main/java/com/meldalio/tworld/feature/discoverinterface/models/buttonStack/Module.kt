/*
 * Wraps one cta object from the JSON key cta.
 */
package com.meldalio.tworld.feature.discoverinterface.models.buttonStack

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Cta defaults to a new instance, not null.
 */
@Serializable

data class Module (
    @SerializedName("cta")
    var cta: Cta? = Cta(),

    )
