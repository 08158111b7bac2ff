/*
 * Holds a composable lambda that draws the back-title app bar, with its title looked up through
 * the current language service.
 */
package com.meldalio.tworld.hsi.more.gateway_info

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal val backTitleAppBar: @Composable () -> Unit = {
    TWBackTitleAppBar(LocalLanguageService.current.getFormattedString(2132019382))
}
