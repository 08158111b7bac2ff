/*
 * Serializable record of a URL with whole-number width and height values.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Thumbnail(
        val url: String,
        val width: Long,
        val height: Long
        )
