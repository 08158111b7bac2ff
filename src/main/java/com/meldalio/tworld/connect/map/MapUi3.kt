/*
 * No-op callback object whose invoke returns Unit without any other effect.
 */
package com.meldalio.tworld.connect.map

internal object MapUi3 : () -> Unit {
    override fun invoke() = Unit
}
