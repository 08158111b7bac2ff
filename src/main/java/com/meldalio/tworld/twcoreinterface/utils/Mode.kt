/*
 * Enumerates three states: foreground, background and closed, in declaration order.
 */
package com.meldalio.tworld.twcoreinterface.utils

enum class Mode {
    FOREGROUND,
    BACKGROUND,
    CLOSED
}
