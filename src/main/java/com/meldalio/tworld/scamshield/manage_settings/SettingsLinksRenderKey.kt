/*
 * Adapts an (index, item) key function to the index-only form by looking the item up in items.
 */
package com.meldalio.tworld.scamshield.manage_settings

internal class SettingsLinksRenderKey(private val key: (Int, Any) -> Any,
                                      private val items: List<SettingsLinksData>) : (Int) -> Any {
   override fun invoke(index: Int): Any {
      return key(index, items[index])
   }
}
