/*
 * Draws the mesh factory reset step of first-time setup as a Compose screen that only renders
 * state and reports user actions as MeshFactoryResetEvent values. MeshFactoryResetScreen wraps
 * everything in FTSBaseScreen and places the no-access bottom sheet next to the main content,
 * passing the same onEvent to both. The content picks its texts from the ethernet or carrier-info
 * string set according to state.isFromEthernetFlow. Whether the sheet is shown comes only from
 * state.showNoAccessPointBottomSheet, so the event handler decides when the sheet opens and
 * closes.
 */
package com.meldalio.tworld.hsi.devices.meshfactoryreset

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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Each text parameter defaults to a string resource chosen by state.isFromEthernetFlow, for
 * example true gives the ethernet title, subtitle, button and text-button strings. The defaults
 * read LocalLanguageService.current, which works because default values of a composable are
 * evaluated in the composable context. A caller may override any single text and keep the defaults
 * for the rest.
 */
@Composable
private fun MeshFactoryResetContent(
    state: MeshFactoryResetState,
    onEvent: (MeshFactoryResetEvent) -> Unit,
    titleText: String 
        = if(state.isFromEthernetFlow)
            LocalLanguageService.current.getFormattedString(R.string.mesh_factory_reset_ethernet_title)
        else
            LocalLanguageService.current.getFormattedString(R.string.mesh_factory_reset_carrier_info_title),
    subtitleText: String 
        = if(state.isFromEthernetFlow)
            LocalLanguageService.current.getFormattedString(R.string.mesh_factory_reset_ethernet_subtitle)
        else
            LocalLanguageService.current.getFormattedString(R.string.mesh_factory_reset_carrier_info_subtitle),
    buttonText: String 
        = if(state.isFromEthernetFlow)
            LocalLanguageService.current.getFormattedString(R.string.mesh_factory_reset_ethernet_button)
        else
            LocalLanguageService.current.getFormattedString(R.string.mesh_factory_reset_carrier_info_button),
    textButton: String 
        = if(state.isFromEthernetFlow)
            LocalLanguageService.current.getFormattedString(R.string.mesh_factory_reset_ethernet_text_button)
        else LocalLanguageService.current.getFormattedString(R.string.mesh_factory_reset_carrier_info_text_button)
) {
    // Screen padding is applied before verticalScroll, so the padding stays outside the scrolling
    // area and long texts scroll inside it.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty handler consumes system back presses, so back does nothing while this content
        // is composed.
        BackHandler { }
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.topSpacing))
        // The animation gets a localized content description and Role.Image, so accessibility
        // services announce it as an image and not as decoration.
        TWLottieAnimation(
            lottieFile = R.raw.mesh_factory_reset,
            modifier = Modifier
                .size(LocalTWValues.current.literals.animationSize)
                .semanticModifier(
                    contentDescription = LocalLanguageService.current
                        .getFormattedString(R.string.mesh_factory_reset_content_description),
                    role = Role.Image
                )
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
        // The title and subtitle fill the width and are left-aligned, while the Column centers
        // only the animation and buttons horizontally.
        TWText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth(),
            color = LocalTWTheme.current.currentColours.text.primary,
            style = getSubtitleTextStyle(),
            textAlign = TextAlign.Left
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
        TWText(
            text = subtitleText,
            modifier = Modifier
                .fillMaxWidth(),
            color = LocalTWTheme.current.currentColours.text.primary,
            style = getOverlineTextStyle(),
            textAlign = TextAlign.Left
        )
        Spacer(modifier = Modifier.weight(1f))
        // Continue only reports OnContinueClicked, and any navigation or reset step is left to the
        // event handler.
        TWPrimaryButton(
            text = buttonText,
            modifier = Modifier
                .fillMaxWidth(),
            onClick = {onEvent(MeshFactoryResetEvent.OnContinueClicked)}
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))
        // This button reports OnIDontHaveMyAccessPointClicked and changes nothing here, so the
        // no-access sheet appears only if the handler sets state.showNoAccessPointBottomSheet.
        TWTextButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = textButton,
            onClick = {onEvent(MeshFactoryResetEvent.OnIDontHaveMyAccessPointClicked)}
        )
    }
}

/**
 * Stateless entry point that composes the no-access sheet and the main content inside the base
 * screen, with no analytics reported from this screen.
 */
@Composable
fun MeshFactoryResetScreen(
    state: MeshFactoryResetState,
    onEvent:(MeshFactoryResetEvent) -> Unit
){
    // The base screen's button callbacks are ignored here.
    FTSBaseScreen(
        false,
        onAnalyticsEvent = {}
    ) {
        // The title and content strings are resolved here, and the sheet's visibility follows
        // state.showNoAccessPointBottomSheet on each recomposition.
        NoAccessBottomSheet(
            title = LocalLanguageService.current.getFormattedString(R.string.mesh_factory_reset_no_access_bottom_sheet_title),
            content = LocalLanguageService.current.getFormattedString(R.string.mesh_factory_reset_no_access_bottom_sheet_content),
            isOpen = state.showNoAccessPointBottomSheet,
            onEvent = onEvent
        )
        MeshFactoryResetContent(
            state = state,
            onEvent = onEvent
        )
    }
}

/**
 * Keeps no open flag of its own: isOpen comes entirely from the caller, and a dismiss request only
 * reports OnCloseIDontHaveAccessPointBottomSheet so that the caller can clear its state.
 */
@Composable
fun NoAccessBottomSheet(
    title: String,
    content: String,
    isOpen: Boolean,
    onEvent: (MeshFactoryResetEvent) -> Unit
){
    TWBottomSheet(
        isOpen = isOpen,
        onDismissRequest = {onEvent(MeshFactoryResetEvent.OnCloseIDontHaveAccessPointBottomSheet)},
        optionalSheetTitle = title,
        sheetContent = {
            TWText(
                text = content,
                modifier = Modifier
                    .padding(
                        start = LocalTWValues.current.paddings.screen,
                        end = LocalTWValues.current.paddings.screen,
                        bottom = LocalTWValues.current.literals.bottomSpacing
                    ),
                style = getMediumTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.secondary
                )
            )
        }
    )
}

/**
 * Previews only the content, without the base screen or the bottom sheet, in light and dark
 * themes, with an event handler that ignores every event.
 */
@PreviewLightDark
@Composable
private fun MeshFactoryResetPreview() {
    MeshFactoryResetContent(
        state = MeshFactoryResetState(false, false),
        onEvent = {}
    )
}
