package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

data class LocalPreviewCameraIcon(val colours: TWColours){
    @Composable
    operator fun invoke() {
        // The description comes from the language service so screen readers announce the localized
        // camera label; the tint is imagesTint.background.
        Icon(
            painter = painterResource(R.drawable.ic_camera_neg_48dp),
            contentDescription = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.R.string.tw__nbiot_camera),
            tint = colours.imagesTint.background
        )
    }}
