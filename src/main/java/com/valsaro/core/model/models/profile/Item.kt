/*
 * A favoritable entry with ids, a name, a rank and an Icon, read from JSON by Gson; id, name, icon
 * and favorited are var, so they can be changed after parsing.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to null, so any key absent from the JSON leaves its field null.
 */
@Parcelize
data class Item(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("favorite_category_id")
    val favoriteCategoryId: String? = null,
    @SerializedName("logging_id")
    val loggingId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("icon")
    var icon: Icon? = null,
    @SerializedName("favorited")
    var favorited: Boolean? = null
) : Parcelable
