/*
 * Serializable id, title and URL, each defaulting to empty when absent.
 */
package com.valsaro.core.featureflags.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OutageLinkDto(
    val id: String = "",
    val title: String = "",
    val url: String = ""
)
