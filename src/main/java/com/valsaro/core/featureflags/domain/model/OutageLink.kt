/*
 * Serializable value holding an identifier, a title and a URL string.
 */
package com.valsaro.core.featureflags.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class OutageLink(
    val id: String,
    val title: String,
    val url: String,
)
