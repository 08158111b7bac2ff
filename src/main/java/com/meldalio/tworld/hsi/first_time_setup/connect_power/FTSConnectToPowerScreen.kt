/*
 * Renders the connect-to-power step of first-time setup: a title, a subtitle, an illustration
 * taken from state and a full-width next button, all stacked in a scrolling column. The public
 * screen function places the content inside FTSBaseScreen and passes state and onEvent through
 * unchanged. The content function takes its three texts as defaulted parameters looked up through
 * the language service, so a caller or the preview can supply literal strings instead. The only
 * event emitted is OnNextButtonClicked, and the caller decides what it leads to.
 */
package com.meldalio.tworld.hsi.first_time_setup.connect_power

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Wraps the content in the shared setup frame with its top bar. All user actions
 * reach the caller only through onEvent.
 */
@Composable
fun FTSConnectToPowerScreen(
    state: FTSConnectToPowerScreenState,
    onEvent: (FTSConnectToPowerEvent) -> Unit
) {
    FTSBaseScreen {
        FTSConnectToPowerScreenContent(
            state = state,
            onEvent = onEvent
        )
    }
}

/**
 * The text defaults read CompositionLocals when the function is called, so each composition
 * resolves them in the current language unless the caller passes its own string.
 */
@Composable
fun FTSConnectToPowerScreenContent(
    state: FTSConnectToPowerScreenState,
    titleText: String = LocalLanguageService.current.getFormattedString(2132018936),
    subtitleText: String = LocalLanguageService.current.getFormattedString(2132018930),
    nextButtonText: String = LocalLanguageService.current.getFormattedString(2132018925),
    onEvent: (FTSConnectToPowerEvent) -> Unit
) {
    // Padding is applied before verticalScroll, so the large inset stays fixed while the content
    // scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.spacing.large)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TWText(
            text = titleText,
            modifier = Modifier.fillMaxWidth(),
            color = LocalThemeHolder.current.currentColours().text.primary,
            style = getOverlineTextStyle()
        )
        // A medium gap separates title and subtitle, and a large gap comes before the
        // illustration.
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.medium))
        TWText(
            text = subtitleText,
            modifier = Modifier.fillMaxWidth(),
            color = LocalThemeHolder.current.currentColours().text.primary,
            style = getSubtitleTextStyle()
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.large))
        // The illustration is a drawable resource ID held in state, as the preview's R.drawable
        // value shows.
        TWIllustration(state.illustrationToShow, Modifier.fillMaxWidth())
        // Pushes the button to the bottom of the column
        Spacer(modifier = Modifier.weight(1f, fill = true))
        TWPrimaryButton(
            nextButtonText,
            Modifier.fillMaxWidth(),
            onClick = remember(onEvent) {
                { onEvent(FTSConnectToPowerEvent.OnNextButtonClicked) }
            }
        )
        // A small bottom gap keeps the button off the padded edge.
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacing.small))
    }
}

@Preview(showSystemUi = true)
@Composable
private fun FTSConnectToPowerScreenPreview() {
    // Calls the content directly, without FTSBaseScreen, and passes literal strings, so the text
    // defaults that look up the language service are never evaluated.
    FTSConnectToPowerScreenContent(
        state = FTSConnectToPowerScreenState(
            illustrationToShow = R.drawable.ill_fts_power
        ),
        titleText = "Connect to power",
        subtitleText = "If your gateway has a power button, press and wait for it to start up.",
        nextButtonText = "Next",
        onEvent = {}
    )
}
