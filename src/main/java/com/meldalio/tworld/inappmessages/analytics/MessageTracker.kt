/*
 * Mutable record of the last logged message id and its full-visibility flag.
 */
package com.meldalio.tworld.inappmessages.analytics

data class MessageTracker(
    var id: String?,
    var isFullyVisible: Boolean
)
