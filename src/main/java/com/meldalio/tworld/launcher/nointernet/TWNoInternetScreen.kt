/*
 * Renders the offline screen: a scrollable, centred column holding an illustration, a localized
 * title and subtitle, and two full-width buttons at the end. Both buttons first report a
 * NoInternetEvent to the injected NoInternetViewModel and then run the matching caller callback,
 * so the view model sees each click before the host reacts. Colours and spacing come from the
 * LocalTWTheme and LocalTWValues composition locals, and every string is resolved through
 * LocalLanguageService.
 */
package com.meldalio.tworld.launcher.nointernet

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * tryAgainClickCallback is required, while manageGatewayClickCallback may be null. Whether it is
 * null decides who handles the manage-connection click, as set in that button's onClick.
 */
@Composable
fun TWNoInternetScreen(
    viewModel: NoInternetViewModel = hiltViewModel(),
    tryAgainClickCallback: () -> Unit,
    manageGatewayClickCallback: (() -> Unit)? = null,
) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = LocalTWTheme.current.currentColours().backgrounds.primary
    ) {
        // The status bar is made transparent over the themed background, and darkIcons is true in
        // a light system theme so the icons stay readable. These calls sit directly in
        // composition, so they run again on every recomposition.
        val systemUiController = rememberSystemUiController()
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = !isSystemInDarkTheme()
        )

        // Modifier order matters here. background comes before padding so the padded border is
        // filled too, and padding comes before verticalScroll so the inset stays fixed while only
        // the content inside it scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours().backgrounds.primary)
                .padding(LocalTWValues.current.paddings.standard)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(LocalTWValues.current.paddings.large))

            TWIllustration(
                illustration = R.drawable.robot
            )

            Spacer(Modifier.height(LocalTWValues.current.paddings.standard))

            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.main_screen__no_internet_screen__title),
                style = getSubtitleTextStyle(),
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours().texts.primary
            )

            Spacer(Modifier.height(LocalTWValues.current.paddings.medium))

            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.main_screen__no_internet_screen__subtitle),
                style = getOverlineTextStyle(),
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours().texts.primary
            )

            Spacer(Modifier.weight(1f))

            // The event is sent before tryAgainClickCallback, so the view model handles the retry
            // click first and the host reacts afterwards.
            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.main_screen__no_internet_screen__try_again_button_title),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    viewModel.onEvent(NoInternetEvent.OnTryAgainClicked)
                    tryAgainClickCallback()
                }
            )

            Spacer(Modifier.height(LocalTWValues.current.paddings.small))

            // handleAction is true only when no callback was given. With a null
            // manageGatewayClickCallback the event carries handleAction = true and the ?.invoke()
            // does nothing. With a callback, handleAction is false and the callback runs after the
            // event.
            TWTextButton(
                text = LocalLanguageService.current.getFormattedString(R.string.main_screen__no_internet_screen__manage_connection_button_title),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    viewModel.onEvent(NoInternetEvent.OnManageGatewayClicked(handleAction = manageGatewayClickCallback == null))
                    manageGatewayClickCallback?.invoke()
                }
            )

            Spacer(Modifier.height(LocalTWValues.current.paddings.medium))
        }
    }
}

@Preview
@Composable
fun TWNoInternetScreenPreview() {
    // Only the retry callback is passed, so manageGatewayClickCallback stays null and the
    // manage-connection button sends handleAction = true.
    TWNoInternetScreen(
        tryAgainClickCallback = {  }
    )
}
