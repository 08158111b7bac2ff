/*
 * Draws the back arrow for the notification landing screen's top bar; a tap triggers the
 * activity's back press through debounceClickable with a 1000 ms window, so repeated taps within a
 * second give one back navigation. The same localized back label is set as the icon's
 * contentDescription and passed to the semantic modifier that gives it the Button role, and the
 * tint comes from the current theme.
 */
package com.meldalio.tworld.dashboard.notification.main

import android.app.Activity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun RowScope.NotificationLandingScreenIcon(activity: Activity) {
    Icon(
        painter = painterResource(R.drawable.vd24_back),
        contentDescription = LocalLanguageService.current.getFormattedString(R.string.mycontracts_text_notsel_topnav_button_back),
        modifier = Modifier
            .padding(LocalTWValues.current.literals.iconPadding)
            .semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.mycontracts_text_notsel_topnav_button_back),
                role = Role.Button,
            )
            .debounceClickable(true, 1000, activity),
        tint = LocalTWTheme.current.currentColours.icons.iconTint,
    )
}
