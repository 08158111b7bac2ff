/*
 * Tells whether the user has favorites and lists their categories; both fields are nullable and
 * filled by Gson.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Favorites(
    @SerializedName("has_favorites")
    var hasFavorites: Boolean? = null,
    @SerializedName("categories")
    var categories: List<Category>? = null
) : Parcelable
