/*
 * Holds details of a viewed page and the previous one; every field defaults to null, so callers
 * set only what they know.
 */
package com.meldalio.tworld.twcoreinterface.event

import androidx.annotation.Keep

@Keep
data class Page(
    val pageDomain: String? = null,
    val pageHash: String? = null,
    val pageName: String? = null,
    val pagePath: String? = null,
    val pageTitle: String? = null,
    val pageUrl: String? = null,
    val pageUrlParameters: String? = null,
    val previousPageName: String? = null,
    val previousPageUrl: String? = null,
    val referrer: String? = null
)
