/*
 * Renders one first-time-setup step: an illustration, a subtitle, a description and three stacked
 * buttons, with every user action sent to onEvent as an event instead of changing anything
 * locally. The state object picks the illustration and sets two flags that decide whether the
 * support sheet or the skip-confirmation sheet is shown. A sheet opens or closes only when the
 * caller updates those flags in response to the events. The two Handle helpers compose a sheet
 * only while its flag is true, so hiding one removes it from composition entirely.
 */
package com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSkipFindingBetterLocationBS
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSWhatsAGoodSpotScreen(
    state: FTSWhatsAGoodSpotScreenState,
    onEvent: (FTSWhatsAGoodSpotEvents) -> Unit,
) {
    FTSBaseScreen {
        // Any dismissal of the support sheet maps to DismissSupportBS; the sheet stays on screen
        // until the caller sets isSupportBSVisible back to false.
        HandleSupportBS(
            state.isSupportBSVisible
        ) {
            onEvent(FTSWhatsAGoodSpotEvents.DismissSupportBS)
        }

        // Receives the whole onEvent callback because this sheet can raise several different
        // events, unlike the support sheet's single dismiss.
        HandleSkipFindingBetterLocationBS(
            state.isSkipFindingBetterLocationBSVisible,
            onEvent = onEvent
        )

        // Read once and reused for the outer padding and every spacer, so all gaps on this screen
        // follow the theme's padding values.
        val paddings = LocalTWValues.current.paddings
        Column(
            modifier = Modifier
                .padding(paddings.standard)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The state chooses which illustration appears here, so the caller can swap it without
            // this layout changing.
            TWIllustration(illustration = state.illustrationToShow)

            Spacer(modifier = Modifier.height(paddings.standard))

            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.fts_wsg_screen_sub_text),
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours().text.primary,
                textStyle = getSubtitleTextStyle(),
            )
            Spacer(modifier = Modifier.height(paddings.standard))
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.fts_wsg_screen_description),
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours().text.primary,
                textStyle = getOverlineTextStyle(),
            )
            Spacer(
                Modifier.weight(1f)
            )
            // Each button only emits its event; confirming the spot, opening support and starting
            // a skip are all decided by whoever handles onEvent.
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.fts_wsg_screen_found_it_btn_text),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onEvent(FTSWhatsAGoodSpotEvents.OnFoundItClick)
                }
            )
            Spacer(modifier = Modifier.height(paddings.small))
            TWOutlinedButton(
                text = LocalLanguageService.current.getFormattedString(R.string.fts_wsg_screen_support_btn_text),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onEvent(FTSWhatsAGoodSpotEvents.OpenSupportBS)
                }
            )
            Spacer(modifier = Modifier.height(paddings.small))
            TWTextButton(
                text = LocalLanguageService.current.getFormattedString(R.string.fts_wsg_screen_skip_btn_text),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onEvent(FTSWhatsAGoodSpotEvents.OpenSkipFindingBetterLocationBS)
                }
            )
            // The large bottom gap keeps the last text button clear of the scrollable column's
            // lower edge.
            Spacer(modifier = Modifier.height(paddings.large))
        }
    }
}

@Composable
fun HandleSkipFindingBetterLocationBS(
    isOpen: Boolean,
    onEvent: (FTSWhatsAGoodSpotEvents) -> Unit
) {
    // Visibility is controlled by isOpen, which is why the sheet below is always given true; when
    // isOpen is false the sheet is not composed at all.
    if (isOpen) {
        // A plain dismissal sends OnGotItClick, while skip-anyway sends
        // DismissSkipFindingBetterLocationBS and then NavigateToFTSSuccessScreen, in that order,
        // so the sheet's flag is cleared before the navigation event is sent.
        FTSSkipFindingBetterLocationBS(
            true,
            onDismissRequest = {
                onEvent(FTSWhatsAGoodSpotEvents.OnGotItClick)
            }, onSkipAnyWayClick = {
                onEvent(FTSWhatsAGoodSpotEvents.DismissSkipFindingBetterLocationBS)
                onEvent(FTSWhatsAGoodSpotEvents.NavigateToFTSSuccessScreen)
            }
        )
    }
}

@Composable
internal fun HandleSupportBS(isOpen: Boolean, onDismissRequest: () -> Unit) {
    // Follows the same pattern: the sheet is composed only while isOpen is true, and its dismiss
    // callback is passed straight through from the caller.
    if (isOpen) {
        FTSSupportBottomSheet(
            isVisible = true,
            onDismiss = onDismissRequest
        )
    }
}
