/*
 * Pairs an enabled flag with an UpdateConfig; both are nullable, so a missing flag stays null
 * rather than false.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.UpdateConfig
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ForceUpdate (

    @SerializedName("config")
    val config : UpdateConfig? = null,
    @SerializedName("enabled")
    val enabled : Boolean? = null

)
