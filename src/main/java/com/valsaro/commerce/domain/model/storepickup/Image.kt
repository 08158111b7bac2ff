/*
 * Describes an image by URL, alternate text, optional width and height and a nullable list of
 * Thumbnail values, for kotlinx.serialization.
 */
package com.valsaro.commerce.domain.model.storepickup

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    var url: String?,
    var alternateText: String?,
    var width: Int?,
    var height: Int?,
    var thumbnails: List<Thumbnail>?
)
