/*
 * Holds scope settings read from JSON by Gson and handed between Android components as a
 * Parcelable; each nullable flag stays null when its key is absent.
 */
package com.valsaro.core.model.common.modifier

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Scope(
    @SerializedName("requires_auth")
    val requiresAuth: Boolean? = null,
    @SerializedName("is_choice")
    val isChoice: Boolean? = null,

    @SerializedName("type")
    val type: String = "",
    @SerializedName("auto_save")
    val autoSave: Boolean? = null,
    @SerializedName("is_volatile")
    val isVolatile: Boolean? = null,
) : Parcelable
