package com.meldalio.tworld.scamshield.manage_settings

internal class SettingsLinksRenderContentType(private val items: List<SettingsLinksData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The links carry no content type; the lookup only checks the index.
        items[index]
        // Every row reports null, so all the links share one content type.
        return null
    }
}
