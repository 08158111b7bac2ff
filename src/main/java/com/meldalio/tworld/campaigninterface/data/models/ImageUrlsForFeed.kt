/*
 * Feed image record with dark and light strings, plus content and image type.
 */
package com.meldalio.tworld.campaigninterface.data.models

data class ImageUrlsForFeed(
    val contentType: String,
    val dark: String,
    val imageType: String,
    val light: String
)
