/*
 * Shows a first-time-setup step that asks whether the gateway is upgrading and offers Yes and No
 * answers. The outer composable wraps the content in FTSBaseScreen, and every user action leaves
 * it only as an FTSAwaitGatewayUpgradeEvent passed to onEvent. The content holds one saveable flag
 * that controls a wait bottom sheet. Yes sends its event and sets the flag, closing or dismissing
 * the sheet sends OnCloseButtonClicked and clears it, and No only sends its event. Texts default
 * to localized strings but can be passed in directly, which the two preview functions do.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_upgrade

import androidx.compose.foundation.Image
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.showGatewayUpgradeWaitBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for callers: the state and onEvent are handed to the content unchanged, so this
 * layer adds only the toolbar and its analytics event.
 */
@Composable
internal fun FTSAwaitGatewayUpgradeScreen(
    state: FTSAwaitGatewayUpgradeScreenState ,
    onEvent:(FTSAwaitGatewayUpgradeEvent)->Unit
){
    // The back button is always shown here. The analytics callback only forwards the isForBack flag
    // through an event, and never navigates by itself.
    FTSBaseScreen(
        shouldShowBackButton = true,
        onAnalyticsEvent = { isForBack ->
            onEvent(
                FTSAwaitGatewayUpgradeEvent.OnToolbarButtonAnalyticsEvent(
                    isForBack = isForBack
                )

            )
        },
        content = {
            FTSAwaitGatewayUpgradeScreenContent(
                state = state ,
                onEvent = onEvent
            )
        }
    )
}


/**
 * The default texts are looked up through LocalLanguageService each time the content composes
 * without them. Passing explicit strings skips that lookup, which is how the previews supply fixed
 * English text.
 */
@Composable
internal fun FTSAwaitGatewayUpgradeScreenContent(
    state: FTSAwaitGatewayUpgradeScreenState,
    titleText:String = LocalLanguageService.current.getFormattedString(R.string.fts_await_gateway_upgrade_title),
    subtitleText:String = LocalLanguageService.current.getFormattedString(R.string.fts_await_gateway_upgrade_subtitle),
    yesButtonText:String = LocalLanguageService.current.getFormattedString(R.string.fts_await_gateway_upgrade_yes_button_text),
    noButtonText:String = LocalLanguageService.current.getFormattedString(R.string.fts_await_gateway_upgrade_no_button_text),
    onEvent: (FTSAwaitGatewayUpgradeEvent) -> Unit,
){
    // rememberSaveable keeps the flag through recomposition and saved-state restoration, so an
    // open sheet stays open after the screen is recreated. It starts false, so the sheet is hidden
    // the first time the screen appears.
    var isWaitUntilUpgradeFinishesBottomSheetVisible =
        rememberSaveable { mutableStateOf(false) }

    // The sheet is composed on every pass, and displayBottomSheet alone decides whether it shows.
    // Reading the flag's value here makes this composable recompose when Yes or a close toggles
    // it. Both callbacks send OnCloseButtonClicked before clearing the flag, so the parent gets
    // the event whether the user taps close or dismisses the sheet another way.
    showGatewayUpgradeWaitBottomSheet(
        onDismissBottomSheet = {
            onEvent(FTSAwaitGatewayUpgradeEvent.OnCloseButtonClicked)
            isWaitUntilUpgradeFinishesBottomSheetVisible.value = false
                               },
        onCloseButtonClicked = {
            onEvent(FTSAwaitGatewayUpgradeEvent.OnCloseButtonClicked)
            isWaitUntilUpgradeFinishesBottomSheetVisible.value = false
        },
        displayBottomSheet = isWaitUntilUpgradeFinishesBottomSheetVisible.value
    )

    // Padding is applied before verticalScroll, so the screen padding stays fixed and only the
    // content inside it scrolls when the illustration and subtitle are taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                LocalTWValues.current.paddings.screenPadding
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Title of screen
        TWText(
            modifier      = Modifier
                .fillMaxWidth(),
            text          = titleText,
            style         = getSubtitleTextStyle(),
            color         = LocalTWTheme.current.colors().text.primary,
        )
        //Space between title and illustration
        Spacer(
            modifier = Modifier.height(
                LocalTWValues.current.paddings.sectionSpacing
            )
        )
        //Illustration of the gateway the user should look at
        Image(
            painter = painterResource(id = state.illustrationToShow),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        //Space between illustration and subtitle
        Spacer(
            modifier =
                Modifier.height(
                    LocalTWValues.current.paddings.sectionSpacing
                )
        )
        //Subtitle asking the user if an upgrade is in progress
        TWText(
            modifier      = Modifier
                .fillMaxWidth(),
            text          = subtitleText,
            style         = getOverlineTextStyle(),
            color         = LocalTWTheme.current.colors().text.primary,
        )
        //Space between subtitle and yes button
        Spacer(modifier = Modifier.weight(1f))
        //Option one: user clicks yes indicating the gateway is upgrading
        TWOutlinedButton(
            modifier      = Modifier
                .fillMaxWidth(),
            text          = yesButtonText,
            onClick       = {
                onEvent(FTSAwaitGatewayUpgradeEvent.OnYesButtonClicked)
                isWaitUntilUpgradeFinishesBottomSheetVisible.value = true
            }
        )
        //Space between yes and no buttons
        Spacer(
            modifier =
                Modifier.height(
                    LocalTWValues.current.paddings.itemSpacing
                )
        )
        //Option two: user clicks no indicating the gateway isn't upgrading
        TWOutlinedButton(
            modifier      = Modifier
                .fillMaxWidth(),
            text          = noButtonText,
            onClick       = {
                onEvent(FTSAwaitGatewayUpgradeEvent.OnNoButtonClicked)
            }
        )
        // The trailing spacer repeats the gap between the buttons under the No button, so the last
        // button keeps the same itemSpacing gap at the bottom.
        Spacer(
            modifier =
                Modifier.height(
                    LocalTWValues.current.paddings.itemSpacing
                )
        )
    }
}

/**
 * Previews the content with the wifi mesh illustration, fixed texts and an onEvent that does
 * nothing.
 */
@Composable
fun FTSAwaitGatewayUpgradeScreenPreviewNokia(){
    // onEvent is a no-op, but the Yes button still sets the local flag, so tapping Yes in an
    // interactive preview still opens the wait sheet.
    FTSAwaitGatewayUpgradeScreenContent(
        state = FTSAwaitGatewayUpgradeScreenState(
            illustrationToShow = R.drawable.ic_fts_await_gateway_upgrade_wifi_mesh
        ),
        titleText = "Check gateway status",
        subtitleText = "Look at the LCD screen on top of your gateway. Is an upgrade in progress?\n" +
                "\n" +
                "Note: You may need to tap the screen once to wake it up.",
        yesButtonText = "Yes",
        noButtonText = "No",
        onEvent = {}
    )
}


/**
 * Identical to the previous preview except for the drawable, so the two differ only in the
 * illustration that is drawn.
 */
@Composable
fun FTSAwaitGatewayUpgradeScreenPreviewNotNokia(){
    // Only illustrationToShow changes here, which shows that the state's drawable id is the one
    // value that makes this screen look different between setups.
    FTSAwaitGatewayUpgradeScreenContent(
        state = FTSAwaitGatewayUpgradeScreenState(
            illustrationToShow = R.drawable.ic_fts_await_gateway_upgrade_wifi_mesh_calrk
        ),
        titleText = "Check gateway status",
        subtitleText = "Look at the LCD screen on top of your gateway. Is an upgrade in progress?\n" +
                "\n" +
                "Note: You may need to tap the screen once to wake it up.",
        yesButtonText = "Yes",
        noButtonText = "No",
        onEvent = {}
    )
}
