package com.valsaro.core.model.components

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Code that handles the copy code component
 *
 */
@Parcelize
data class CopyCode(
    @SerializedName("code")
    val code: String = ""
) : BaseComponent()
