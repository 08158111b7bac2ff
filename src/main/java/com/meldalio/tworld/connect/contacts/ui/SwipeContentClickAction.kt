/*
 * Wraps onClick as a function object, forwarding each invoke to it.
 */
package com.meldalio.tworld.connect.contacts.ui

internal class SwipeContentClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
