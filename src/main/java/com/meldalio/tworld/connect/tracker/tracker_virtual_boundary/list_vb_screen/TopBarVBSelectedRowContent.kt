/*
 * Fills a top bar row with a back button and a two-line heading, title above subtitle, with both
 * strings fetched through the current language service. The back button only reports
 * `NavigateBack` to the caller's handler, so the screen decides what going back does. As a
 * `RowScope` extension it must be called inside a `Row`, which supplies the
 * `align(CenterVertically)` used for the heading box.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun RowScope.TopBarVBSelectedRowContent(
    handleAction: (TrackerVBEvent) -> Unit,
    colours: TWColours,
) {
    // Paddings are read once from the composition local, so all spacing below shares one theme
    // scale.
    val paddings = LocalTWValues.current.paddings

    // The icon has no description. The spoken label is the localized back string, passed as
    // `label` to `semanticModifier` on the button.
    IconButton(
        onClick = { handleAction(TrackerVBEvent.NavigateBack) },
        modifier = Modifier
            .semanticModifier(
                label = LocalLanguageService.current.getFormattedString(
                    R.string.tw_common_back
                ),
            )
            .padding(paddings.tiny)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.arrow_back),
            contentDescription = null,
            tint = colours.text.primary
        )
    }

    // The box is centred vertically in the row. Inside it the column is centred, and each text is
    // centred horizontally within the column.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.align(Alignment.CenterVertically)
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.align(Alignment.Center)
        ) {
            // The text colour comes from the current theme through `LocalTWTheme`, not from the
            // `colours` parameter that tints the back arrow. The two match only when the caller
            // passes the theme's colours.
            TWText(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.tw_cnt_tracker_virtual_boundary_title
                ),
                style = getMediumAltTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                modifier = Modifier
                    .padding(
                        start = paddings.large,
                        end = paddings.small,
                        top = paddings.medium,
                        bottom = paddings.tiny,
                    )
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center
            )
            // The subtitle repeats the title's side padding but has no top padding, so it follows
            // the title with only the tiny bottom gaps between them.
            TWText(
                text = LocalLanguageService.current.getFormattedString(
                    R.string.tw_cnt_tracker_virtual_boundary_subtitle
                ),
                style = getSmallTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                modifier = Modifier
                    .padding(
                        start = paddings.large,
                        end = paddings.small,
                        bottom = paddings.tiny,
                    )
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center
            )
        }
    }
}
