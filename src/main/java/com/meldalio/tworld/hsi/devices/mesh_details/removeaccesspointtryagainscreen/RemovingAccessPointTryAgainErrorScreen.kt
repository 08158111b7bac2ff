/*
 * Shows an error screen where the user can cancel or try removing the access point again.
 * RemovingAccessPointTryAgainErrorScreen wraps the content in FTSBaseScreen, puts a cancel text
 * button in the trailing slot, and adds a loading indicator when state.isLoading is true. It then
 * hands the body to RemovingAccessPointTryAgainErrorScreenContent. Neither function changes state.
 * Each click becomes OnCancelClicked or OnTryAgainClicked and goes to onEvent, so the caller
 * decides what cancelling or retrying does.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removeaccesspointtryagainscreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.R as TWCoreR
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@ExperimentalMaterial3Api
@Composable
fun RemovingAccessPointTryAgainErrorScreen(
    state: RemovingAccessPointTryAgainErrorState,
    onEvent: (RemovingAccessPointTryAgainErrorEvent) -> Unit
) {
    // Read once here for the cancel text. The content reads its own texts through its
    // default parameters.
    val languageService = LocalLanguageService.current

    FTSBaseScreen(
        shouldShowBackButton = false,
        trailingTextButtonTextToAction = languageService.getFormattedString(R.string.general_cancel) to {
            onEvent(RemovingAccessPointTryAgainErrorEvent.OnCancelClicked)
        },
    ) {
        // The indicator is placed above the content instead of replacing it. While loading, the
        // illustration, texts and try-again button stay visible and can still be clicked. When
        // isLoading is false, only the content is composed.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.literals.loadingBarHeight)
                    .background(Color.White),
                contentAlignment = Alignment.Center,
            ) {
                TWCircularProgressIndicator()
            }
        }

        // Only onEvent is passed, so the content uses its default title, description and button
        // texts.
        RemovingAccessPointTryAgainErrorScreenContent(onEvent = onEvent)
    }
}

/**
 * Lays out a scrollable column with the illustration, title, description and try-again button. The
 * text parameters default to localised strings read from LocalLanguageService during composition.
 * A caller that passes its own texts skips those lookups.
 */
@ExperimentalMaterial3Api
@Composable
fun RemovingAccessPointTryAgainErrorScreenContent(
    onEvent: (RemovingAccessPointTryAgainErrorEvent) -> Unit,
    titleText: String = LocalLanguageService.current
        .getFormattedString(R.string.firmware_removing_accesspoint_error_title),
    subtitleText: String = LocalLanguageService.current
        .getFormattedString(R.string.firmware_removing_accesspoint_error_description),
    tryAgainText: String = LocalLanguageService.current
        .getFormattedString(R.string.firmware_removing_accesspoint_error_try_again_btn)
) {

    // Padding comes before verticalScroll, so it stays fixed around the scrolling area instead of
    // scrolling with the content.
    Column(
        Modifier
            .padding(LocalTWValues.current.paddings.screenPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Back navigation is swallowed while this screen is shown
        BackHandler(enabled = true) {}
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.topSpacerHeight))
        // The illustration gets its own content description, with mergeDescendants false and an
        // Image role, so accessibility services announce it as a separate image.
        TWIllustration(
            TWCoreR.drawable.illustration_connection_error,
            modifier = Modifier.semanticModifier(
                LocalLanguageService.current
                    .getFormattedString(R.string.general_connection_error_image_content_description),
                mergeDescendants = false,
                role = Role.Image
            ),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacerHeight))
        TWText(
            modifier = Modifier
                .fillMaxWidth(),
            text = titleText,
            color = LocalTWTheme.current.currentColours.text.primary,
            style = getSubtitleTextStyle(),
            textAlign = TextAlign.Left
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacerHeight))
        TWText(
            modifier = Modifier
                .fillMaxWidth(),
            text = subtitleText,
            color = LocalTWTheme.current.currentColours.text.primary,
            style = getOverlineTextStyle(),
            textAlign = TextAlign.Left
        )
        Spacer(modifier = Modifier.weight(1f))
        TWPrimaryButton(
            text = tryAgainText,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // This only emits the event. Any retry, and the isLoading change that shows the
            // indicator, must come from whatever handles onEvent.
            onEvent(RemovingAccessPointTryAgainErrorEvent.OnTryAgainClicked)
        }
        // Keeps the button away from the bottom edge by the theme's bottomPadding, in addition to
        // the column's screenPadding.
        Spacer(
            modifier = Modifier
                .height(LocalTWValues.current.paddings.bottomPadding)
        )
    }
}
