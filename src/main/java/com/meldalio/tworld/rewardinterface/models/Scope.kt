/*
 * Describes a scope's flags and type as decoded from JSON, and can be passed between Android
 * components as a Parcelable.
 */
package com.meldalio.tworld.rewardinterface.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so absent keys leave the flags null and the type empty; the
 * snake_case keys apply to Gson only.
 */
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
):Parcelable
