/*
 * One entry in a HeroModule's list, with an id, a module type and a Module that defaults to
 * Module() when built in Kotlin.
 */
package com.valsaro.core.model.models.redemption

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Components(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("module_type")
    val moduleType: String? = null,
    @SerializedName("module")
    val module: Module = Module()
) : Parcelable
