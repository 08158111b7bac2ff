/*
 * Models a ranked group of items and turns its favorited items into one key-value pair.
 */
package com.valsaro.core.model.models.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("logging_id")
    val loggingId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("items")
    var items: List<Item>? = null
): Parcelable {

    // Logging ids of the favorited items
    private fun getSelectedItemsLoggingIds(): List<String>?{
        // Keeps only items whose favorited is true; a null items list yields null.
        val filteredItems = items?.filter {
            it.favorited == true
        }
        return filteredItems?.mapNotNull {
            it.loggingId
        }
    }

    fun getUserProperty(): Pair<String, String> {
        val key = loggingId ?: ""
        // Example: loggingId "c1" with favorites logged as "a" and "b" gives ("c1", "a|b");
        // missing values become empty strings.
        val value = getSelectedItemsLoggingIds()?.joinToString("|") ?: ""
        return Pair(key, value)
    }
}
