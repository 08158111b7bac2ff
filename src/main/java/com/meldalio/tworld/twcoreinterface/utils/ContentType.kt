/*
 * Parcelable enum with two values, URL and CONTENT, passable in bundles.
 */
package com.meldalio.tworld.twcoreinterface.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ContentType: Parcelable {
    URL,
    CONTENT
}
