/*
 * Closed set of user actions the intro screen sends to its view model; only the checkbox action
 * carries a value, the new checked state.
 */
package com.meldalio.tworld.hsi.introduction

sealed class TMOIDIntroScreenEvents {
    object GotItButtonClickEvent : TMOIDIntroScreenEvents()

    data object LoginBottomSheetClickEvent : TMOIDIntroScreenEvents()

    data object SkipBottomSheetClickEvent : TMOIDIntroScreenEvents()

    data class DontShowAgainClickEvent(val isChecked: Boolean) : TMOIDIntroScreenEvents()

    object OnBackButtonClick : TMOIDIntroScreenEvents()
}
