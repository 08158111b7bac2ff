/*
 * Shows the first-time-setup step that lists what comes in the box: a title, an illustration taken
 * from the screen state, a primary Next button and a text button for reporting missing items.
 * FTSInboxContentsScreen wraps the content in FTSBaseScreen and owns the visibility flag for the
 * support bottom sheet. FTSInboxContentsScreenContent draws the layout, reports user actions
 * through onEvent, and asks the outer screen to open the sheet through onOpenSupportSheet. Every
 * user action leaves as an FTSInboxContentsEvent, so the caller decides navigation. The three
 * previews call the content directly with literal strings.
 */
package com.meldalio.tworld.hsi.first_time_setup.inbox_contents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Joins the base screen with the support sheet. The sheet's visibility flag is the only state held
 * here, and both the sheet and the content read or change it through closures.
 */
@Composable
fun FTSInboxContentsScreen(
    state: FTSInboxContentsScreenState,
    onEvent: (FTSInboxContentsEvent) -> Unit
) {
    // Analytics callbacks from the base screen's icons are not handled here. They are wrapped in
    // OnEventIconClick and passed to the same onEvent, so one handler sees both icon and button
    // actions.
    FTSBaseScreen(
        backButtonLayoutId = "hsi_fts_whats_in_the_box_button_back",
        shouldShowSupportIcon = true,
        supportIconLayoutId = "hsi_fts_whats_in_the_box_button_call_support",
        onAnalyticsEvent = {
            onEvent(FTSInboxContentsEvent.OnEventIconClick(it))
        }
    ) {
        // rememberSaveable keeps the flag across recreation such as rotation, so an open sheet
        // stays open. It starts false, which hides the sheet when the screen first appears.
        var isSupportBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
        // The sheet is always composed but is driven by isVisible. onDismiss is the only place
        // here that resets the flag to false.
        FTSSupportBottomSheet(
            isVisible = isSupportBottomSheetVisible,
            onDismiss = {
                isSupportBottomSheetVisible = false
            }
        )
        FTSInboxContentsScreenContent(
            state = state,
            onEvent = onEvent,
            onOpenSupportSheet = {
                isSupportBottomSheetVisible = true
            }
        )
    }
}

/**
 * The string parameters default to localized lookups through LocalLanguageService. Kotlin
 * evaluates a default only when the argument is missing, so callers that pass text, such as the
 * previews, skip the lookup.
 */
@Composable
fun FTSInboxContentsScreenContent(
    state: FTSInboxContentsScreenState,
    onEvent: (FTSInboxContentsEvent) -> Unit,
    screenTitleText: String = getFormattedString(LocalLanguageService.current, R.string.smart_modem_network_setup_title_whats_in_the_box),
    nextButtonText: String = getFormattedString(LocalLanguageService.current, R.string.smart_modem_network_setup_button_next),
    somethingsMissingText: String = getFormattedString(LocalLanguageService.current, R.string.smart_modem_network_setup_button_something_is_missing),
    onOpenSupportSheet: () -> Unit
) {

    val twTheme = LocalTWTheme.current
    val twValues = LocalTWValues.current
    val spacing = twValues.paddings

    // Padding is applied before verticalScroll, so the scrolling area sits inside the screen
    // padding. The column scrolls when the title, illustration and buttons are taller than the
    // screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(spacing.screenPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        TWText(
            text = screenTitleText,
            color = twTheme.colors.textColors.primary,
            style = getSubtitleTextStyle(),
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier("hsi_fts_whats_in_the_box_label_page_title")
        )

        Spacer(modifier = Modifier.height(twValues.literals.titleSpacing))

        // The picture comes only from state.illustrationToShow, a drawable resource id. A
        // different state therefore swaps the image without changing the layout.
        TWIllustration(
            illustration = state.illustrationToShow,
            modifier = Modifier
                .semanticModifier("hsi_fts_whats_in_the_box_image_router")
        )

        // Pushes the buttons to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f, fill = true))

        // Next only emits OnNextClicked. Moving on to the next step is left to whoever handles the
        // event.
        TWPrimaryButton(
            text = nextButtonText,
            onClick = { onEvent(FTSInboxContentsEvent.OnNextClicked) },
            modifier = Modifier
                .fillMaxWidth(),
                 layoutId = "hsi_fts_whats_in_the_box_button_next"
        )

        Spacer(modifier = Modifier.height(spacing.itemSpacing))

        // This button does two things in order. It first reports OnSomethingsMissingClick through
        // onEvent, then calls onOpenSupportSheet, which in the full screen sets the sheet flag to
        // true.
        TWTextButton(
            text = somethingsMissingText,
            onClick = {
                onEvent(FTSInboxContentsEvent.OnSomethingsMissingClick)
                onOpenSupportSheet()
            },
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier("hsi_fts_whats_in_the_box_button_something_missing")
        )

        // The trailing space keeps the text button off the bottom edge.
        Spacer(modifier = Modifier.height(spacing.itemSpacing))
    }
}

/**
 * The previews pass fixed English strings and no-op callbacks, so they need no language service
 * and no event handling. They vary only in the illustration id they pass.
 */
@Preview
@Composable
fun FTSInboxContentsScreenPreviewNokia() {
    FTSInboxContentsScreenContent(
        state = FTSInboxContentsScreenState(
            illustrationToShow = com.meldalio.tworld.routersdkinterface.R.drawable.t_pro_ftd_box_5315,
        ),
        onEvent = {},
        screenTitleText = "Here's what's in the box",
        nextButtonText = "Next",
        somethingsMissingText = "Something's missing",
        onOpenSupportSheet = {}
    )
}

@Preview
@Composable
fun FTSInboxContentsScreenPreviewV4Black() {
    FTSInboxContentsScreenContent(
        state = FTSInboxContentsScreenState(
            illustrationToShow = com.meldalio.tworld.routersdkinterface.R.drawable.t_pro_ftd_box_2405,
        ),
        onEvent = {},
        screenTitleText = "Here's what's in the box",
        nextButtonText = "Next",
        somethingsMissingText = "Something's missing",
        onOpenSupportSheet = {}
    )
}

@Preview
@Composable
fun FTSInboxContentsScreenPreviewV4White() {
    FTSInboxContentsScreenContent(
        state = FTSInboxContentsScreenState(
            illustrationToShow = com.meldalio.tworld.routersdkinterface.R.drawable.t_pro_ftd_box_2405,
        ),
        onEvent = {},
        screenTitleText = "Here's what's in the box",
        nextButtonText = "Next",
        somethingsMissingText = "Something's missing",
        onOpenSupportSheet = {}
    )
}
