package com.valsaro.tmtcore.models.action

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valsaro.tmtcore.common.modifier.Location
import kotlinx.parcelize.Parcelize

/**
 * location is the only var, so it alone can be reassigned after construction.
 */
@Parcelize
data class Reactions(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("module_action")
    val moduleAction: String = "",
    @SerializedName("animated")
    val animated: Boolean = false,
    @SerializedName("refresh_page")
    val refreshPage: Boolean = false,
    @SerializedName("location")
    var location: Location? = null
) : Parcelable
