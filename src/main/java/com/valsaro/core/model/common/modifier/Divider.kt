/*
 * Describes a divider as a BaseComponent whose padding comes from the JSON key "padding" and
 * defaults to zero.
 */
package com.valsaro.core.model.common.modifier

import com.google.gson.annotations.SerializedName
import com.valsaro.core.model.components.BaseComponent
import kotlinx.parcelize.Parcelize

@Parcelize
data class Divider(
    @SerializedName("padding")
    val padding: Int = 0
) : BaseComponent()
