/*
 * Draws whatever painter it is given as an icon. The icon always carries the localized
 * switch-camera description and always uses the palette's background image tint, so callers choose
 * only the image.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

data class LocalPreviewIconWithPainter(val iconPainter : Painter,val colours: TWColours){
    @Composable
    operator fun invoke() {
        Icon(
            painter = iconPainter,
            contentDescription = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.R.string.tw__nbiot_switch_camera),
            tint = colours.imagesTint.background
        )
    }
}
