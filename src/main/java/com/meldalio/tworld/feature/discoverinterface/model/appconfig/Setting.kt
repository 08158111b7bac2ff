/*
 * Pairs an optional enabled flag with a blade setting from app-config JSON; either field stays
 * null when its key is missing.
 */
package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.Blade
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Setting(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("blade")
    val blade: Blade? = null
) {
    override fun toString() = "Setting(enabled=$enabled, blade=$blade)"
}
