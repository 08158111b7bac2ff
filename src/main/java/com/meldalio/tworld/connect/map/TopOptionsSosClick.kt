/*
 * Wraps the SOS callback as a no-argument function object that just forwards to it.
 */
package com.meldalio.tworld.connect.map

class TopOptionsSosClick(
    private val onSOSClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSOSClicked()
    }
}
