/*
 * Defines a fixed set of test tags, each carrying a tagName string identical to its constant's
 * name, so callers can use the tag text.
 */
package com.meldalio.tworld.reusables.a11y

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this enum and its constants.
 */
@Keep
enum class TWTestTag(val tagName: String) {
    SCREEN_TITLE("SCREEN_TITLE"),
    BACK_BUTTON("BACK_BUTTON"),
    PRIMARY_BUTTON("PRIMARY_BUTTON"),
    TEXT_BUTTON("TEXT_BUTTON"),
    OUTLINED_BUTTON("OUTLINED_BUTTON"),
    BUTTON_TEXT("BUTTON_TEXT"),
    DIVIDER("DIVIDER"),
    LABEL_TEXT("LABEL_TEXT"),
    TEXT_FIELD("TEXT_FIELD"),
    POPUP_TITLE("POPUP_TITLE"),
    POPUP_SUBTITLE("POPUP_SUBTITLE"),
    SWITCH("SWITCH")
}
