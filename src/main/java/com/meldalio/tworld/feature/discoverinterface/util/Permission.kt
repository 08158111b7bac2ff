/*
 * Four permission outcomes: granted, denied, not yet determined, or restricted.
 */
package com.meldalio.tworld.feature.discoverinterface.util

enum class Permission {
    GRANTED,
    DENIED,
    NOTDETERMINED,
    RESTRICTED
}
