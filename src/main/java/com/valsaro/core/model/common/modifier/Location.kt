package com.valsaro.core.model.common.modifier

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.common.properties.LocationParameters
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Model of a Location type modifier, made up of a feature, its parameters, a scope and a deep link.
 */
@Parcelize
@Serializable
public data class Location(
    @SerializedName("feature")
    public val _feature: String = "",
    @SerializedName("parameters")
    public val parameters: LocationParameters? = LocationParameters(),
    @SerializedName("scope")
    public val scope: Scope = Scope(),
    @SerializedName("deep_link")
    public val deepLink: String = ""
) : Parcelable {

    /**
     * The feature resource name with all underscores removed.
     */
    public val feature: String
        get() = _feature.replace("_", "")

    /**
     * Uses the scope's volatile flag when it is set; otherwise only the GAME feature is volatile.
     * @return true if the location is volatile, false otherwise
     */
    public val isVolatile: Boolean
        get() = scope.isVolatile ?: (feature == "GAME")

    /**
     * Renders the model as JSON under its SerializedName keys, so "feature" keeps the raw
     * underscored value; feature and isVolatile have no backing fields and never appear. A new
     * Gson instance is built on each call.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
