/*
 * Serializable image record holding two URL strings, alternate text, a Long width and height, and
 * a list of thumbnails.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val url: String,
    val sourceUrl: String,
    val alternateText: String,
    val width: Long,
    val height: Long,
    val thumbnails: List<Thumbnail>
)
