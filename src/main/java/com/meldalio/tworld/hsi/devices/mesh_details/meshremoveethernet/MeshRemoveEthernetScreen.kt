/*
 * Renders one step of a flow as a scrollable column holding an animation, a title, a subtitle and
 * a single primary button. MeshRemoveEthernetScreen wraps MeshRemoveEthernetContent in
 * FTSBaseScreen with the base back button hidden. The content also swallows system back presses,
 * so the button is the only way forward that this code offers. Tapping the button sends
 * MeshRemoveEthernetEvent.OnContinueClicked to the caller's onEvent. Apart from the scroll
 * position, the composables keep no state of their own.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.meshremoveethernet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The three texts default to localized strings, looked up through LocalLanguageService when the
 * composable is called. A caller or preview can pass literal strings instead and skip the lookup.
 * onEvent receives every user action this content raises, which is only the continue tap.
 */
@Composable
fun MeshRemoveEthernetContent(
    onEvent: (event: MeshRemoveEthernetEvent) -> Unit,
    titleText: String = getFormattedString(LocalLanguageService.current, R.string.t_hsi_mesh_ethernet_remove_title),
    subtitleText: String = getFormattedString(LocalLanguageService.current, R.string.t_hsi_mesh_ethernet_remove_subtitle),
    buttonText: String = getFormattedString(LocalLanguageService.current, R.string.t_hsi_mesh_ethernet_remove_cta),
) {
    Column(
        modifier = Modifier
            .padding(all = LocalTWValues.current.paddings.contentPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Because the handler is enabled and its body is empty, it takes each system back press
        // while this content is composed and does nothing with it.
        BackHandler(enabled = true) {
            // Disable back press button
        }
        Spacer(modifier = Modifier.height(height = LocalTWValues.current.literals.topSpacing))
        TWLottieAnimation(
            modifier = Modifier
                .size(size = LocalTWValues.current.literals.lottieSize)
                .semanticModifier(
                    contentDescription = getFormattedString(LocalLanguageService.current, R.string.general_mesh_autosteering_selection_lottie_accessibility),
                    role = Role.Image
                ),
            lottieFile = R.raw.mesh_onboarding,
        )
        Spacer(modifier = Modifier.height(height = LocalTWValues.current.literals.textSpacing))
        TWText(
            modifier = Modifier.fillMaxWidth(),
            text = titleText,
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            textAlign = TextAlign.Left,
        )
        Spacer(modifier = Modifier.height(height = LocalTWValues.current.literals.textSpacing))
        TWText(
            modifier = Modifier.fillMaxWidth(),
            text = subtitleText,
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            textAlign = TextAlign.Left,
        )
        // This weighted spacer sits between the subtitle and the button and takes whatever height
        // the Column has left after its fixed-size children.
        Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
        TWPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = buttonText,
            onClick = { onEvent(MeshRemoveEthernetEvent.OnContinueClicked) }
        )
        Spacer(modifier = Modifier.height(height = LocalTWValues.current.paddings.bottomPadding))
    }
}

@Composable
fun MeshRemoveEthernetScreen(
    onEvent: (event: MeshRemoveEthernetEvent) -> Unit
) {
    // The back button is hidden here to match the BackHandler in the content, so neither route
    // leads back.
    FTSBaseScreen(
        shouldShowBackButton = false,
        content = { MeshRemoveEthernetContent(onEvent = onEvent) }
    )
}

/**
 * Renders the content alone, without FTSBaseScreen, using a no-op handler, so the button does
 * nothing when tapped.
 */
@Composable
fun MeshFactoryResetPreview() {
    MeshRemoveEthernetContent(onEvent = { })
}
