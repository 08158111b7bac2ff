/*
 * Keeps one process-wide, mutable map from string keys to TmoAdobeSettings, kept in insertion
 * order; findSettings returns null for a key that is absent.
 */
package com.valsaro.fusionadobeprovider.data

import java.util.LinkedHashMap

public object TmoAdobeSettingsDb {
    @JvmField
    public val settings: LinkedHashMap<String, TmoAdobeSettings> = LinkedHashMap()

    @JvmStatic
    public fun findSettings(key: String): TmoAdobeSettings? = settings[key]
}
