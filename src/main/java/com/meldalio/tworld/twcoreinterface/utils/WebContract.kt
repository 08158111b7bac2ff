/*
 * Holds the settings for loading web content: a content type, a mutable url with a default, title,
 * content and boolean flags; @Parcelize generates the Parcel code so instances can travel in
 * Intents or Bundles.
 */
package com.meldalio.tworld.twcoreinterface.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebContract(
    val type: ContentType = ContentType.URL,
    var url: String = "https://www.carrier.example/offers",
    val redirectUrlPlaceHolder: String = "",
    val content: String = "",
    val title: String = "",
    val auth: Boolean = false,
    val userAgent: Boolean = false,
    val dns: Boolean = false,
    val ignoreinterceptor: Boolean = false,
    val isFromChat: Boolean = false
) : Parcelable
