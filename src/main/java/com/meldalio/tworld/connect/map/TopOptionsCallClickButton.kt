/*
 * Wraps the call callback as a no-argument function object that just forwards to it.
 */
package com.meldalio.tworld.connect.map

class TopOptionsCallClickButton(
    private val onCallClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onCallClicked()
    }
}
