/*
 * Screen state published by the view model; shouldSkip and showDontShowMeAgain start null and are
 * filled in during init.
 */
package com.meldalio.tworld.hsi.introduction

data class TMOIDIntroScreenUiState(
    val isChecked: Boolean,
    val shouldSkip: Boolean?,
    val showBottomSheet: Boolean,
    val showDontShowMeAgain: Boolean?,
)
