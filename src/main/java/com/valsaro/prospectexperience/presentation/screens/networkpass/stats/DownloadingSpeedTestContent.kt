/*
 * Renders the in-progress screen of a speed test inside a centred, padded column: a loader, a
 * localized title, a cancel button and, while state.speedTestLoading is true, a tiny
 * SpeedTestWebView. Data flows down from state and the view model, and user actions flow back only
 * through onEvent, so the cancel button emits OnCancelSpeedTestClick and leaves any state change
 * to the event receiver. The web view instance is read from viewModel.webView and stored back
 * through viewModel::setWebView, so the view model, not this composable, keeps hold of it.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize

@Composable
internal fun downloadingSpeedTestContent(
    onEvent: (NetworkPassStatsEvent) -> Unit,
    state: NetworkPassStatsState,
    viewModel: NetworkPassStatsViewModel,
    speedTestUrl: String
) {
    // Read once from the composition local and used for both the title and the button label.
    val localLanguageService = LocalLanguageService.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.paddings.contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed-height box reserves xxLarge for the indicator, which
        // overrides the TopStart default by centring itself.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(LocalTWValues.current.paddings.xxLarge),
            contentAlignment = Alignment.TopStart
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(LocalTWValues.current.literals.loaderSize),
                color = LocalTWTheme.current.currentColours().progressIndicator.indicatorColor
            )
        }

        // The test tag lets UI tests find the title, and the text itself is the fallback progress
        // title, centred to match the column.
        TWText(
            text = localLanguageService.getFormattedString(
                R.string.network_pass_stats_speedtest_progress_fallback_title
            ),
            modifier = Modifier.semanticModifier(
                testTag = "network_pass_stats_performance_speed_download_title"
            ),
            style = getBoldBodyTextStyle().copy(
                color = LocalTWTheme.current.currentColours().text.title
            ),
            textAlign = TextAlign.Center
        )

        // The spacer has no size of its own, so its height is only the vertical padding on both
        // sides: with an itemSpacing of 8.dp the gap is 16.dp.
        Spacer(
            modifier = Modifier.padding(vertical = LocalTWValues.current.paddings.itemSpacing)
        )

        TWPrimaryButton(
            text = localLanguageService.getFormattedString(
                R.string.network_pass_stats_speedtest_progress_cancel_cta
            ),
            modifier = Modifier
                .fillMaxWidth(),
            size = TMOPrimaryButtonSize.SMALL,
            testTag = "network_pass_stats_about_cancel_speed_cta",
            onClick = {
                onEvent(NetworkPassStatsEvent.OnCancelSpeedTestClick)
            }
        )

        // Speed test page, composed only while the state asks for it
        if (state.speedTestLoading) {
            // Sized to 1.dp so the page can run while staying effectively invisible; it is also
            // given onEvent, and the surface background keeps that single pixel in the screen's
            // own colour.
            SpeedTestWebView(
                modifier = Modifier
                    .size(1.dp)
                    .background(LocalTWTheme.current.currentColours().background.surface),
                webView = viewModel.webView,
                speedTestUrl = speedTestUrl,
                onEvent = onEvent,
                setWebView = viewModel::setWebView
            )
        }
    }
}
