/*
 * A sealed type whose single Default object carries no values.
 */
package com.meldalio.tworld.reusables.appearance.colors

sealed class IconStatus {
    object Default : IconStatus()
}
