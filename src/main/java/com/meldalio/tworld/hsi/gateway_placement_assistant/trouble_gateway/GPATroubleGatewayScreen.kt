/*
 * Renders a gateway troubleshooting screen with a title, a subtitle, four bulleted tips and a
 * try-again button, plus a support icon in the top app bar. GPATroubleGatewayScreen holds the only
 * local state, a flag for whether the support bottom sheet is shown. It hands
 * GPATroubleGatewayScreenContent a callback that sets the flag, and the sheet's dismiss clears it.
 * The content composable keeps no state: its texts default to localized strings from
 * LocalLanguageService, and the preview replaces them with literal text. Try again triggers a back
 * press on the hosting activity and then reports OnTryAgainClicked through the caller's onEvent.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.trouble_gateway

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.R as AppR
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.renderTextWithBulletPoint
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun GPATroubleGatewayScreen(
    onEvent: (GPATroubleGatewayEvent) -> Unit
) {
    // rememberSaveable keeps the flag through recomposition and activity recreation, so a sheet
    // that is open stays open after a rotation.
    var isSupportBottomSheetVisible by rememberSaveable { mutableStateOf(false) }

    // The sheet receives the flag as isVisible; onDismiss resets it to false so that the app bar
    // icon can open it again later.
    FTSSupportBottomSheet(
        isVisible = isSupportBottomSheetVisible,
        onDismiss = { isSupportBottomSheetVisible = false }
    )

    GPATroubleGatewayScreenContent(
        onEvent = onEvent,
        onCallSupportClicked = {
            isSupportBottomSheetVisible = true
        },
    )
}

/**
 * Each text parameter defaults to a string fetched by numeric id from the current language service
 * during composition. Callers and previews can pass fixed text instead, and a passed argument
 * skips that lookup. onEvent and onCallSupportClicked have no defaults and must be supplied.
 */
@Composable
internal fun GPATroubleGatewayScreenContent(
    titleText: String = LocalLanguageService.current.getFormattedString(2132019258),
    subtitleText: String = LocalLanguageService.current.getFormattedString(2132019253),
    bullet1Text: String = LocalLanguageService.current.getFormattedString(2132019245),
    bullet2Text: String = LocalLanguageService.current.getFormattedString(2132019246),
    bullet3Text: String = LocalLanguageService.current.getFormattedString(2132019247),
    bullet4Text: String = LocalLanguageService.current.getFormattedString(2132019248),
    tryAgainButtonText: String = LocalLanguageService.current.getFormattedString(2132019240),
    onEvent: (GPATroubleGatewayEvent) -> Unit,
    onCallSupportClicked: () -> Unit
) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(TWAppBarConfiguration(optionalTrailingContent = {
                IconButton(
                    onClick = onCallSupportClicked,
                ) {
                    Icon(
                        painter = painterResource(id = AppR.drawable.ic_call_support),
                        contentDescription = null,
                        modifier = Modifier
                            .testTag("fts_screen_support_button_icon")
                            .size(LocalTWValues.current.literals.iconSize),
                        tint = LocalTWTheme.current.currentColours.icon.primary
                    )
                }
            }))
        },
        containerColor = LocalTWTheme.current.currentColours.background.primary,
        content = {
            val context = LocalContext.current
            Column(
                modifier = Modifier
                    .background(LocalTWTheme.current.currentColours.background.primary)
                    .padding(LocalTWValues.current.paddings.large)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title uses the subtitle text style and the subtitle uses the body style.
                // Both fill the width, so long translations wrap inside the column padding.
                TWText(
                    text = titleText,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalTWTheme.current.currentColours.text.primary,
                    style = getSubtitleTextStyle()
                )
                // A default-size gap separates the title from the subtitle, and larger gaps are
                // used before the bullets and after each one.
                Spacer(modifier = Modifier.Companion.height(LocalTWValues.current.paddings.default))
                TWText(
                    text = subtitleText,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalTWTheme.current.currentColours.text.primary,
                    style = getBodyTextStyle()
                )
                Spacer(modifier = Modifier.Companion.height(LocalTWValues.current.paddings.large))
                // The four bullet strings render in this fixed order. Each one is followed by a
                // large spacer, so the last bullet also gets a gap before the button.
                val bulletTexts =
                    listOf(bullet1Text, bullet2Text, bullet3Text, bullet4Text)
                for (bullet in bulletTexts){
                    renderTextWithBulletPoint(
                        text = bullet,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.Companion.height(LocalTWValues.current.paddings.large))
                }
                // The weight claims the leftover vertical space in the column, which places the
                // button after it.
                Spacer(modifier = Modifier.weight(1f))
                // onClick first asks the hosting activity's back dispatcher to handle a back press
                // and then sends OnTryAgainClicked through onEvent. The context is cast to
                // ComponentActivity, so this screen must be hosted by one.
                TWPrimaryButton(
                    text = tryAgainButtonText,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                        onEvent(GPATroubleGatewayEvent.OnTryAgainClicked)
                    }
                )
                // A default-size gap below the button keeps it off the bottom edge of the
                // scrolling column.
                Spacer(modifier = Modifier.Companion.height(LocalTWValues.current.paddings.default))
            }
        }
    )
}

/**
 * The preview supplies literal English text for every parameter and no-op callbacks, so it renders
 * without any language-service lookup or event handling.
 */
@Preview
@Composable
private fun GPATroubleGatewayScreenPreview(
) {
    GPATroubleGatewayScreenContent(
        titleText = "Hmm, we're having trouble connecting your gateway",
        subtitleText = "Let's troubleshoot:",
        bullet1Text = "Is the gateway plugged in and turned on? You may need to tap the screen or a button to wake it up.",
        bullet2Text = "Click the Try again button below.",
        bullet3Text = "Is there a signal? Try moving the gateway to a new location.",
        bullet4Text = "Still not working? We can help, give us a call.",
        tryAgainButtonText = "Try again",
        onEvent = {},
        onCallSupportClicked = {}
    )
}
