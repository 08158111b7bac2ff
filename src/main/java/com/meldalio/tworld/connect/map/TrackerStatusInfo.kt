package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The tracker header's status: its icon and text in the status colour, emitted straight into the
 * caller's FlowRow like the battery line.
 */
@Composable
fun TrackerStatusInfo(
    icon: Int,
    appLanguage: LanguageService?,
    statusColor: Color,
    title: Int,
    dimens: TWValues,
    subTitleTextStyle: TextStyle
) {
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier.padding(horizontal = dimens.margins.xSmall),
        tint = statusColor
    )
    TMText(text = appLanguage.getFormattedString(title), color = statusColor, style = subTitleTextStyle)
}

/**
 * The tracker header's alert line (an active motion alert's countdown, or the motion lock title).
 */
@Composable
fun HeaderAlertText(headerOfflineTexts: String) {
    TMText(text = headerOfflineTexts, color = LocalTWTheme.current.currentColours().alertMessage.titleColor)
}
