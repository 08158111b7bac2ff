/*
 * Shows the error screen for a failed access point removal and passes the user's choices upward
 * without holding any state of its own. RemovingAccessPointErrorScreen wraps the content in
 * FTSBaseScreen and adds a trailing text button that emits OnCancelClicked. While state.isLoading
 * is true, it also draws a white progress band ahead of the content.
 * RemovingAccessPointErrorScreenContent lays out an illustration, a title, a message and a primary
 * button that emits OnGotItClicked. The caller's onEvent handles both events.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.removingaccesspointerrorscreen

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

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
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun RemovingAccessPointErrorScreen(
    state: RemovingAccessPointErrorState,
    onEvent: (RemovingAccessPointErrorEvent) -> Unit
) {

    val cancelButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_fts_wait_for_connection_title)
    // FTSBaseScreen receives a label-to-lambda pair. The lambda only forwards OnCancelClicked, so
    // what cancelling does is decided by the caller.
    FTSBaseScreen(
        trailingTextButtonTextToAction = cancelButtonText to { onEvent(RemovingAccessPointErrorEvent.OnCancelClicked) },
    ) {
        // The loading band is added alongside the content, not in place of it. The error texts and
        // the button stay composed and clickable while isLoading is true.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(LocalTWValues.current.literals.loadingBarHeight)
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                TWCircularProgressIndicator()
            }
        }
        RemovingAccessPointErrorScreenContent(
            onEvent = onEvent
        )
    }
}

/**
 * The three texts default to localized strings read from LocalLanguageService at call time, so
 * previews or other callers can pass their own copy. Only onEvent is required.
 */
@Composable
fun RemovingAccessPointErrorScreenContent(
    onEvent: (RemovingAccessPointErrorEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_info_hint_access_point_rem_err_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_info_hint_access_point_rem_err_message),
    buttonText : String = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_got_it_button_text),
) {
    Column(
        Modifier
            .padding(LocalTWValues.current.paddings.screenPadding)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // System back is swallowed while this error is shown
        BackHandler(true) {}
        Spacer(Modifier.height(LocalTWValues.current.literals.topSpacerHeight))
        // This localized string is not shown as text. It becomes the illustration's accessibility
        // description, and semanticModifier also tags the illustration with Role.Image.
        val wifiSettingFTSAccessibility = LocalLanguageService.current.getFormattedString(
            R.string.hsi_devices_ftsp3)
        TWIllustration(illustration = R.drawable.ill_locked,
            Modifier
                .semanticModifier(
                    contentDescription = wifiSettingFTSAccessibility,
                    role = Role.Image
                ))

        Spacer(Modifier.height(LocalTWValues.current.literals.textSpacerHeight))
        // fillMaxWidth is what lets TextAlign.Left take effect. Without it, the text would shrink
        // to its own width and the column's CenterHorizontally would center it.
        TWText(
            text = titleText, modifier = Modifier.fillMaxWidth(1f),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            textAlign = TextAlign.Left,
        )

        Spacer(Modifier.height(LocalTWValues.current.literals.textSpacerHeight))
        TWText(
            text = subtitleText, modifier = Modifier.fillMaxWidth(1f),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            textAlign = TextAlign.Left,
        )

        Spacer(Modifier.weight(1f, true))
        // The button only emits OnGotItClicked. Since the BackHandler above consumes system back,
        // leaving this screen depends on how the caller handles this event or the cancel event.
        TWPrimaryButton(
            text = buttonText,
            modifier = Modifier.fillMaxWidth(1f),
            onClick = {
                onEvent(RemovingAccessPointErrorEvent.OnGotItClicked)
            }
        )
        Spacer(Modifier.height(LocalTWValues.current.paddings.bottomPadding))
    }
}

@Preview
@Composable
private fun RemovingAccessPointErrorScreenPreview() {
    // Only the content is previewed, so the FTSBaseScreen wrapper, the cancel button and the
    // loading band do not appear here.
    RemovingAccessPointErrorScreenContent(
        onEvent = {},
    )
}
