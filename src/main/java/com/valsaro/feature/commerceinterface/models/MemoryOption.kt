/*
 * Serializable holder for one option whose only value is its name string.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MemoryOption(

    @SerialName("name")
    val name : String
)
