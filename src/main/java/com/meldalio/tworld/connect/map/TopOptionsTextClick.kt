/*
 * Wraps the text callback as a no-argument function object that just forwards to it.
 */
package com.meldalio.tworld.connect.map

class TopOptionsTextClick(
    private val onTextClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onTextClicked()
    }
}
