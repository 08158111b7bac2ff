/*
 * Carries a link's id plus an optional modal title and body, each nullable.
 */
package com.valsaro.dynamiccards.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any absent key decodes to null.
 */
@Serializable
data class ContentCardLinkDto(
    val id: String? = null,
    @SerialName("modal_title") val modalTitle: String? = null,
    @SerialName("modal_body") val modalBody: String? = null,
)
