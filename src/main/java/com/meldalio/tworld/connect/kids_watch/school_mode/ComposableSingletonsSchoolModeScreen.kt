/*
 * Provides a composable that draws the school mode settings tune icon. Its content description
 * comes from the current language service, so it follows the app locale.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Being a top-level val, the same lambda instance is reused by every caller.
 */
internal val schoolModeSettingsIcon: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_tune_setting),
        LocalLanguageService.current.getFormattedString(R.string.str_school_mode_settings)
    )
}
