/*
 * Draws the devices card icon from a drawable resource, tinted with the current theme's icon
 * colour. It has no content description, so accessibility services treat it as decorative.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

internal object HSIDevicesCardIconLambda {

    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_telekom_internet),
            contentDescription = null,
            tint = LocalTWTheme.current.currentColours().icon.color,
        )
    }
}
