package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLargeAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The getter builds a new lambda on every read. The theme, values and language locals are read
 * only when the lambda runs inside composition, so the card follows the current theme and
 * language.
 */
val deviceCardLambda: @Composable () -> Unit
    get() = {
        Row(
            verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(
                LocalTWValues.current.literals.spacing
            ), horizontalArrangement = Arrangement.Start
        ) {

            // A null description makes this icon decorative, so accessibility services read only
            // the label. The icon uses the same spacing literal as the row padding and the gap.
            Icon(
                painterResource(id = R.drawable.ic_android_devices),
                contentDescription = null,
                modifier = Modifier.size(LocalTWValues.current.literals.spacing),
                tint = LocalTWTheme.current.currentColours.iconTints.accentBorderThick
            )

            Spacer(modifier = Modifier.width(LocalTWValues.current.literals.spacing))

            TWText(
                text = LocalLanguageService.current.getFormattedString(key = R.string.tw_mydevices),
                style = getLargeAltTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.darkBorderThick.secondaryText
                )
            )
        }
    }
