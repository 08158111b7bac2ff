package com.valsaro.tmtcore.util

/**
 * Key names for extra analytics parameters.
 */
object AnalyticsKey {

    /**
     * These string values are the keys sent with analytics events. Renaming a constant changes
     * nothing outside, but changing a value changes the reported key. They are visible only within
     * this module.
     */
    internal const val DESCRIPTOR = "descriptor"
    internal const val VISIBILITY = "visibility"
    internal const val MODULE_TYPE = "module_type"
    internal const val SCREEN_NAME = "screen_name"
    internal const val ELEMENT = "element"
    internal const val ATTRIBUTE = "attribute"
    internal const val PARENT_SCREEN_NAME = "parent_screen_name"
    internal const val DESTINATION = "destination"
    internal const val CLOSE = "close"
    internal const val UI_NIGHT_MODE = "dark_mode"
    /**
     * This key represents user is logged in
     */
    internal const val AUTHENTICATED = "authenticated"
    /**
     * This key represents user is not logged in
     */
    internal const val UNAUTHENTICATED = "unauthenticated"
}
