/*
 * Turns an index into a lazy-list key by passing both the index and items[index] to key.
 */
package com.meldalio.tworld.scamshield.manage_settings

internal class SettingsItemKey(
    private val key: (index: Int, item: SettingsData) -> Any,
    private val items: List<SettingsData>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
