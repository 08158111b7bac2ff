/*
 * Renders a full-width tappable row with a primary-coloured icon, a themed gap, and a localized
 * caption. Tapping anywhere along the row calls onShowAllNetworkClicked. Spacing and colours come
 * from the LocalTWValues and LocalTWTheme composition locals, and the caption text comes from
 * LocalLanguageService.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWScalingDefaults
import com.meldalio.tworld.reusables.images.TWIcon
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.captionTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun showAllNetworkItem(
    onShowAllNetworkClicked: () -> Unit,
) {
    // clickable follows fillMaxWidth, so the whole row width is tappable, not just the icon and
    // text. The wrapper lambda is remembered with the callback as its key and is rebuilt only when
    // a different callback is passed.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(onClick = remember(onShowAllNetworkClicked) { { onShowAllNetworkClicked() } }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TWIcon(
            iconRes = R.drawable.ic_filters_radiobutton2,
            color = LocalTWTheme.current.currentColours.icon.primary.standard,
        )
        Spacer(modifier = Modifier.width(width = LocalTWValues.current.paddings.elementSpacing))
        // The end padding is textEnd multiplied by fontSpacingMultiplier(). For example, a
        // multiplier of 1.5 gives a trailing gap of 1.5 times textEnd, so the gap grows with font
        // spacing.
        TWText(
            modifier = Modifier.padding(
                end = LocalTWValues
                    .current
                    .paddings
                    .textEnd
                    .times(
                        other = TWScalingDefaults
                            .fontSpacingMultiplier()
                    )
            ),
            color = LocalTWTheme.current.currentColours.text.primary,
            style = captionTextStyle,
            text = LocalLanguageService.current.getFormattedString(R.string.hsi_all_networks_select_cta),
        )
    }
}
