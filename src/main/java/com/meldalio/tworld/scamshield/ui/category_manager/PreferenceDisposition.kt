/*
 * Two dispositions, each carrying the string code held in value.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

enum class PreferenceDisposition(val value: String) {
    ON("3"),
    OFF("0")
}
