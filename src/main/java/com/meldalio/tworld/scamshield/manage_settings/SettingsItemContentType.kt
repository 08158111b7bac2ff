/*
 * Lazy-list content-type lookup that reads items[index], throwing when out of range, and always
 * returns null.
 */
package com.meldalio.tworld.scamshield.manage_settings

internal class SettingsItemContentType(
    private val items: List<SettingsData>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
