package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.valsaro.core.model.models.appconfig.Day
import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Data class representing the configuration for application launch settings.
 * It includes configurations for off days and on days, and a list of entries to preload,
 * stored as strings.
 */
@Serializable
data class ConfigOfLaunch(
    /**
     * Configuration for off days.
     */
    @SerializedName("off_day")
    val offDay: Day? = null,

    /**
     * Configuration for on days.
     */
    @SerializedName("on_day")
    val onDay: Day? = null,

    /**
     * List of entries to preload; elements may be null.
     */
    @SerializedName("preload")
    val preload: List<String?>? = null
) {
    /**
     * Returns a string representation of the ConfigOfLaunch object.
     * Useful for debugging and logging.
     * @return The string representation of the object.
     */
    override fun toString(): String =
        "ConfigOfLaunch(" +
                "offDay=$offDay, " +
                "onDay=$onDay, " +
                "preload=$preload)"
}
