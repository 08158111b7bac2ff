/*
 * Wraps the direction callback as a no-argument function object that just forwards to it.
 */
package com.meldalio.tworld.connect.map

class TopOptionsDirectionClick(
    private val onDirectionClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDirectionClicked()
    }
}
