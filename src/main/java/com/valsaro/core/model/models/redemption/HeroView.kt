/*
 * Top-level hero entry with an id and a module type, whose HeroModule holds the Components list
 * and defaults to an empty HeroModule.
 */
package com.valsaro.core.model.models.redemption

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeroView(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("module_type")
    val moduleType: String? = null,
    @SerializedName("module")
    val module: HeroModule = HeroModule()
) : Parcelable
