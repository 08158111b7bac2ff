/*
 * Fills a top bar row with a back icon button followed by the screen heading. Tapping the button
 * sends NavigateBack through the supplied handler rather than navigating directly. The button's
 * accessibility label and the heading text both come from LocalLanguageService. Spacing comes from
 * LocalTWValues paddings.
 */
package com.meldalio.tworld.connect.tracker.settings.location_refresh

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
private fun RowScope.TopBarActions(
    handleAction: (TrackerLocationRefreshEvent) -> Unit,
    colours: TWColours
) {
    // Keyed on handleAction, so the same click lambda is reused across recompositions and is
    // rebuilt only when a different handler is passed in.
    val gotoBack = remember(handleAction) {
        { handleAction(TrackerLocationRefreshEvent.NavigateBack) }
    }

    // The spoken label is set on the button through semanticModifier.
    IconButton(
        modifier = Modifier.semanticModifier(
            contentDescription = LocalLanguageService.current.getFormattedString(R.string.common_accessibility_back_cta_description),
        ).padding(LocalTWValues.current.paddings.small),
        onClick = gotoBack,
    ) {
        // The icon's contentDescription is null because the enclosing button already carries the
        // accessibility label.
        Icon(
            painter = painterResource(R.drawable.arrow_back_ios),
            contentDescription = null,
            tint = colours.text.primary,
        )
    }

    // The Box is centred vertically with RowScope.align, which is why this function is a RowScope
    // extension.
    Box(
        modifier = Modifier
            .align(Alignment.CenterVertically),
        contentAlignment = Alignment.TopStart

    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading colour is read from LocalTWTheme's current colours, not from the colours
            // parameter that tints the icon.
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.tr_tracker_location_refresh_heading),
                modifier = Modifier.padding(
                    start = LocalTWValues.current.paddings.extraLarge,
                    top = LocalTWValues.current.paddings.medium,
                    end = LocalTWValues.current.paddings.large,
                    bottom = LocalTWValues.current.paddings.small,
                ),
                textAlign = TextAlign.Center,
                style = mediumAltTextStyle.copy(color = LocalTWTheme.current.currentColours().text.primary)
            )
        }
    }
}
