/*
 * Wraps a no-argument callback so that invoking this object simply runs it.
 */
package com.meldalio.tworld.connect.contacts.ui

internal class AddEditContactOptionalLeadingContentAction1(
    private val handleAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        handleAction()
    }

}
