/*
 * Wraps the Components list found under the JSON key "components", with an empty list as the
 * default.
 */
package com.valsaro.core.model.models.redemption

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeroModule(
    @SerializedName("components")
    val components: List<Components> = listOf()
) : Parcelable
