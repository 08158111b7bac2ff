/*
 * Shared string constants used as analytics event keys and values, covering screens, buttons,
 * errors, authentication status and partner or incentive names; as compile-time constants, each
 * reference is inlined where it is used.
 */
package com.valsaro.core.model.util

object AnalyticsKey {
    const val ATTRIBUTE = "attribute"
    const val VISIBILITY = "visibility"
    const val STATUS = "status"
    const val AUTHENTICATED = "authenticated"
    const val UNAUTHENTICATED = "unauthenticated"
    const val BUTTON = "button"
    const val ERROR_CODE = "error_code"
    const val ERROR = "error"
    const val DESCRIPTOR = "descriptor"
    const val MODULE_TYPE = "module_type"
    const val ELEMENT = "element"
    const val RULE_NAME = "rule_name"
    const val SCREEN_NAME = "screen_name"
    const val PARENT_SCREEN_NAME = "parent_screen_name"
    const val DESTINATION = "destination"
    const val CLOSE = "close"
    const val PARTNER_NAME = "partner_name"
    const val INCENTIVE_NAME = "incentive_name"
    const val UI_NIGHT_MODE = "dark_mode"
}
