/*
 * Holds dark and light image strings with optional texts; contentType accepts any type.
 */
package com.meldalio.tworld.campaigninterface.data.models

data class ImageUrl(
    val contentType: Any,
    val dark: String,
    val light: String,
    val lightText: String? = null,
    val darkText: String? = null,
)
