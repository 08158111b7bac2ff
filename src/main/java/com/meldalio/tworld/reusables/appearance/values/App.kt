/*
 * Holds the notification dot size of 10 dp as a constant, with equality, hashing and text form
 * written by hand over that single value.
 */
package com.meldalio.tworld.reusables.appearance.values

import androidx.compose.ui.unit.dp

class App {
    val notificationDotSize = 10.dp


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is App) return false

        if (notificationDotSize != other.notificationDotSize) return false

        return true
    }

    override fun hashCode(): Int {
        return notificationDotSize.hashCode()
    }

    override fun toString(): String {
        return "App(notificationDotSize=$notificationDotSize)"
    }
}
