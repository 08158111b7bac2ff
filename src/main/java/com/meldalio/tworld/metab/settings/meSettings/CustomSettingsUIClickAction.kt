/*
 * Turns a two-string callback into a no-argument action that passes the stored title and button
 * title.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal class CustomSettingsUIClickAction(
    private val onClick: (String, String) -> Unit,
    private val title: String,
    private val buttonTitle: String,
) : () -> Unit {
    override fun invoke() {
        onClick(title, buttonTitle)
    }
}
