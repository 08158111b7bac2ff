/*
 * Holds a target described by feature, parameters, scope and deep link, carried through Gson,
 * kotlinx serialization and parcels; the normalized feature decides volatility when the scope
 * leaves it open.
 */
package com.meldalio.tworld.rewardinterface.models

import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Location(
    @SerializedName("feature")
    val _feature: String = "",
    @SerializedName("parameters")
    val parameters: LocationParameters? = LocationParameters(),
    @SerializedName("scope")
    val scope: Scope = Scope(),
    @SerializedName("deep_link")
    val deepLink: String = "",
) : Parcelable {

    /**
     * Removes every underscore, so a raw "GA_ME" compares equal to "GAME" in isVolatile.
     */
    val feature: String
        get() = _feature.replace("_", "")


    /**
     * An explicit scope flag wins even when false; only a null flag falls back to the feature
     * check.
     */
    fun isVolatile(): Boolean = scope.isVolatile ?: (feature == "GAME")

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
