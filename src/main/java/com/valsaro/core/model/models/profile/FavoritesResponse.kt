/*
 * Wraps a category list from JSON and turns it into user-property key/value pairs.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoritesResponse(
    @SerializedName("categories")
    var categories: List<Category>? = null
) : Parcelable {
    /**
     * Each category yields one pair from getUserProperty; a repeated key keeps the later pair, and
     * a null list gives an empty map.
     */
    val favoritesAsUserProperties: Map<String, String>
        get() = categories?.associate { it.getUserProperty() } ?: mapOf()
}
