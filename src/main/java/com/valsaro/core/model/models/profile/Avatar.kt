/*
 * Models a selectable avatar parsed from JSON and derives its accessibility text.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Avatar(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("asset")
    val asset: Icon? = null,
    @SerializedName("selected")
    val selected: Boolean? = null
): Parcelable

/**
 * Uses the asset's accessibility value, else the name, else an empty string, including when the
 * receiver is null.
 */
val Avatar?.contentDescription: String
    get() = this?.asset?.accessibilityValue ?: this?.name ?: ""
