package com.valsaro.dynamiccards.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentCardCtaDto(
    val id: String? = null,
    val title: String? = null,
    @SerialName("aria_label") val ariaLabel: String? = null,
    val url: String? = null,
    val tags: List<String>? = null,
)
