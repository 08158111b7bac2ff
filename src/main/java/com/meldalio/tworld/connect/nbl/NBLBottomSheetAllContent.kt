/*
 * Lays out a promotional bottom sheet for the NBL offer as a single stateless composable. It shows
 * a layered hero image, a thank-you heading and body, a list of icon-tagged feature lines, a
 * secondary label and two action buttons. Spacing, padding and colours come from the LocalTWValues
 * and LocalTWTheme composition locals, and all text is resolved through LocalLanguageService, so
 * it must run inside a composition that provides them. The sheet changes no state itself; each
 * button only forwards one ConnectMapEvents value to onEvent.
 */
package com.meldalio.tworld.connect.nbl

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.connect.map.ConnectMapEvents
import com.meldalio.tworld.connect.map.ConnectMapUIState
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTertiaryButtonNoIcon
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.captionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.labelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Composable function that represents the content of the NBL bottom sheet.
 * This function displays various visual elements including images, texts, icons, and buttons.
 * It also provides functionality to dismiss the promo or start a free trial.
 *
 * @param uiState The current UI state of the connect map.
 * @param onEvent The event handler for handling UI events.
 */
@Composable
fun NBLBottomSheetAllContent(uiState: ConnectMapUIState, onEvent: (ConnectMapEvents) -> Unit) {
    // Read from the composition local on every recomposition; paddings and margins below are
    // shorthands into this same values object.
    val values = LocalTWValues.current
    val localizer = LocalLanguageService.current
    val paddings = values.paddings
    val margins = values.margins

    // Keys are the localized header strings and values the drawable shown beside each. mapOf keeps
    // insertion order, so free-kids is drawn before smart-home. Because the text is the key, two
    // headers that localize to the same string would collapse into one entry, with the later icon
    // winning.
    val headerTextList = mapOf(
        localizer.getFormattedString(R.string.ca_free_kids_header) to R.drawable.ic_free_kids,
        localizer.getFormattedString(R.string.ca_smart_home_header) to R.drawable.ic_smart_home
    )

    Column {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings.xLargeAlt),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the box the row's full remaining width; its two images are
                // stacked inside it, the second drawn over the first.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_nbl_anim_background_portrait),
                        contentDescription = null
                    )
                    // The overlay is pinned to the box's top-end corner and inset by
                    // paddings.xLarge from the top and end, so it sits inside the background
                    // image's corner rather than on its edge.
                    Image(
                        painter = painterResource(id = R.drawable.ic_data_volume),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(
                                top = values.paddings.xLarge,
                                end = values.paddings.xLarge
                            )
                    )
                }
            }

            // This weighted spacer takes a share of the column's leftover height, pushing the text
            // block away from the image. It can only do so because fillMaxSize gives the column a
            // bounded height.
            Spacer(modifier = Modifier.weight(1f))

            TWText(
                text = localizer.getFormattedString(R.string.ca_thank_you),
                modifier = Modifier.padding(top = margins.default),
                style = captionAltTextStyle()
            )

            Spacer(modifier = Modifier.height(margins.default))

            TWText(
                text = localizer.getFormattedString(R.string.ca_thank_you_text),
                style = overlineTextStyle(),
            )

            Spacer(modifier = Modifier.height(margins.default))

            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Draws one horizontal text-with-icon row per map entry, in map order. The icon
                // has a null content description, so accessibility services treat it as decorative
                // and the text carries the meaning.
                headerTextList.forEach { item ->
                    TWTextWithHorizontalImage(
                        verticalAlignment = Alignment.CenterVertically,
                        rightImage = {
                            Icon(
                                painter = painterResource(id = item.value),
                                contentDescription = null,
                                tint = LocalTWTheme.current.currentColours().iconColours.primary
                            )
                        },
                        text = {
                            TWText(
                                text = item.key,
                                style = overlineTextStyle(),
                            )
                        }
                    )
                    // This spacer is added after every entry, including the last, so the list
                    // always ends with a margins.default gap.
                    Spacer(modifier = Modifier.height(margins.default))
                }
            }

            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = values.paddings.xLargeAlt),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The component requires a rightImage slot, and a zero-width spacer fills it so
                // only the label shows. The label style is copied with the theme's secondary text
                // colour, keeping the rest of labelTextStyle unchanged.
                TWTextWithHorizontalImage(
                    verticalAlignment = Alignment.Top,
                    rightImage = {
                        Spacer(modifier = Modifier.width(0.dp))
                    },
                    text = {
                        TWText(
                            modifier = Modifier.padding(bottom = values.paddings.xLargeAlt),
                            text = localizer.getFormattedString(R.string.ca_freedom_start_label),
                            style = labelTextStyle().copy(
                                color = LocalTWTheme.current.currentColours().textColours.secondary
                            )
                        )
                    }
                )

                // Pushes the two buttons toward the bottom of this inner column, separating them
                // from the label above.
                Spacer(modifier = Modifier.weight(1f))

                // Tapping emits OnNBLStartFreeTrialSelected; any sheet dismissal or trial start
                // happens in the onEvent handler, not here.
                TWPrimaryButton(
                    text = localizer.getFormattedString(R.string.ca_start_free_trial_button_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = margins.xSmall),
                    onClick = { onEvent(ConnectMapEvents.OnNBLStartFreeTrialSelected) }
                )

                // wrapContentWidth keeps the button only as wide as its content. align overrides
                // the column's Start alignment to center just this child. Tapping emits
                // OnNBLPromoDismissed.
                TWTertiaryButtonNoIcon(
                    text = localizer.getFormattedString(R.string.ca_no_thank_you_button_text),
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally),
                    onClick = { onEvent(ConnectMapEvents.OnNBLPromoDismissed) }
                )
            }
        }
    }
}
