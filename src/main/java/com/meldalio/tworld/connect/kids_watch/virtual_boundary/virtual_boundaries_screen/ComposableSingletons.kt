/*
 * Holds one shared composable lambda that draws an icon from a fixed drawable id, with a content
 * description looked up by string id through the language service of the current composition.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Because this is an object, the lambda is built once and reused by every caller.
 */
object ComposableSingletons {
    // Icon with a localized content description taken from the current language service
    val iconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = 2131233851),
            contentDescription = LocalLanguageService.current.getFormattedString(2132019724),
        )
    }
}
