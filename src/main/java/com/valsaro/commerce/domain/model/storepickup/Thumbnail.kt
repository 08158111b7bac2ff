/*
 * Serializable record of a URL with a width and height, every field nullable and mutable.
 */
package com.valsaro.commerce.domain.model.storepickup

import kotlinx.serialization.Serializable

@Serializable
data class Thumbnail(
    var url: String?,
    var width: Int?,
    var height: Int?
)
