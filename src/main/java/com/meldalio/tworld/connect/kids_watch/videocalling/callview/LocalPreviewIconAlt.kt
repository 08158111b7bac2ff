/*
 * Composable wrapper around a fixed failure icon. The palette is its only field, so two instances
 * with equal colours are equal, and only the colour can vary.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

data class LocalPreviewIconAlt(val colours: TWColours){
    /**
     * Reads LocalLanguageService.current, so it must be invoked inside a composition that provides
     * that local.
     */
    @Composable
    operator fun invoke() {
        // Failure icon with a localized "something went wrong" description, tinted
        // imagesTint.primary unlike the background-tinted camera icons.
        Icon(
            painter = painterResource(R.drawable.ic_failed_to_send_24dp),
            contentDescription = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.R.string.tw__be_something_went_wrong),
            tint = colours.imagesTint.primary
        )
    }}
