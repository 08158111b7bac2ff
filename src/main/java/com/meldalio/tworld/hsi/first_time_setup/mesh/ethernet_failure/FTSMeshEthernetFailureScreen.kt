/*
 * Shows the ethernet failure step of mesh first-time setup in Compose.
 * FTSMeshEthernetFailureScreen wraps the content in FTSBaseScreen, which has a trailing cancel
 * text button. The content stacks an illustration, a title, a paragraph and two buttons in a
 * scrollable column. User actions leave as FTSMeshEthernetFailureEvent values through onEvent, and
 * the caller's state decides when the cancel confirmation dialog is shown. The support bottom
 * sheet is different: its visibility is local saveable state, opened by the secondary button and
 * closed by its own dismiss callback, so neither state nor events ever carry it.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSMeshEthernetFailureScreen(
    state: FTSMeshEthernetFailureState,
    onEvent: (FTSMeshEthernetFailureEvent) -> Unit
) {

    val languageService = LocalLanguageService.current

    val buttonCancel = languageService.getFormattedString(
        R.string.hsi_mesh_ethernet_failure_button_cancel
    )

    // Keying remember on onEvent keeps one lambda instance across recompositions, so FTSBaseScreen
    // is not handed a new callback each time. A lambda is rebuilt only when the caller passes a
    // different onEvent.
    val onCancelClicked = remember(onEvent) {{
        onEvent(FTSMeshEthernetFailureEvent.OnCancelClicked)
    }}

    FTSBaseScreen(
        trailingTextButtonTextToAction = buttonCancel to onCancelClicked,
        trailingTextLayoutId = "hsi_mesh_ethernet_failure_screen_button_cancel",
    ) {
        FTSMeshEthernetFailureScreenContent(
            state = state,
            onEvent = onEvent
        )
    }
}

/**
 * The four texts default to localized strings read from LocalLanguageService at the call site, so
 * callers or previews can replace them. The dialog strings and illustration description are always
 * looked up inside the body.
 */
@Composable
fun FTSMeshEthernetFailureScreenContent(
    state: FTSMeshEthernetFailureState,
    onEvent: (FTSMeshEthernetFailureEvent) -> Unit,
    titleText: String =
        LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_ethernet_failure_title),
    subtitleText: String =
        LocalLanguageService.current.getFormattedString(
            R.string.hsi_mesh_ethernet_failure_paragraph
        ),
    tryAgainText: String =
        LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_ethernet_failure_button_try_again),
    contactAgainText: String =
        LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_ethernet_failure_button_contact_support),
) {
    val languageService = LocalLanguageService.current
    val values = LocalTWValues.current
    // Padding is applied before verticalScroll, so the screen padding sits outside the scrolling
    // region rather than scrolling with the content.
    val commonModifier = Modifier
        .padding(values.paddings.screen)
        .verticalScroll(rememberScrollState())
    Column(
        modifier = commonModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // An enabled handler with an empty body consumes every system back press. Back therefore
        // neither pops this screen nor reaches outer handlers, and the flow can only move on
        // through the buttons and the dialog.
        BackHandler(enabled = true) {
            // Do nothing
        }

        // The dialog appears only while the state flag is true. It stays on screen until whoever
        // handles the dialog events updates state with the flag cleared, because nothing here
        // hides it.
        if (state.isCancelDialogVisible){
            val title = languageService.getFormattedString(
                R.string.hsi_mesh_ethernet_failure_cancel_dialog_title
            )
            val text = languageService.getFormattedString(
                R.string.hsi_mesh_ethernet_failure_cancel_dialog_description
            )
            val primaryButtonText = languageService.getFormattedString(
                R.string.hsi_mesh_ethernet_failure_cancel_dialog_cta_primary
            )
            val secondaryButtonText = languageService.getFormattedString(
                R.string.hsi_mesh_ethernet_failure_cancel_dialog_cta_secondary
            )
            val onDismiss = remember(onEvent) {{
                onEvent(FTSMeshEthernetFailureEvent.OnDismissDialog)
            }}
            val onPrimaryClicked = remember(onEvent) {{
                onEvent(FTSMeshEthernetFailureEvent.OnGoBackClicked)
            }}
            val onSecondaryClicked = remember(onEvent) {{
                onEvent(FTSMeshEthernetFailureEvent.OnExitClicked)
            }}
            // The primary text goes on the right button and emits OnGoBackClicked. The secondary
            // text goes on the left button and emits OnExitClicked. Dismissing outside the buttons
            // emits OnDismissDialog.
            TWPrimaryDialog(
                titleText = title,
                subTitleText = text,
                leftButtonText = secondaryButtonText,
                rightButtonText = primaryButtonText,
                onDismissRequest = onDismiss,
                onLeftButtonClick = onSecondaryClicked,
                onRightButtonClick = onPrimaryClicked
            )
        }

        // rememberSaveable keeps the sheet's open or closed flag across configuration changes and
        // saved-state restoration. Because it lives in this composable, the event handler is never
        // told the sheet opened.
        var isSupportBottomSheetVisible by rememberSaveable {
            mutableStateOf(false)
        }

        // No key is needed because the lambda only writes the delegated local state, which stays
        // the same object for the life of this composition.
        val onSupportDismiss = remember {{
            isSupportBottomSheetVisible = false
        }}

        // The sheet is always composed, and visibility is passed in as a flag rather than added or
        // removed conditionally.
        FTSSupportBottomSheet(
            isVisible = isSupportBottomSheetVisible,
            onDismiss = onSupportDismiss
        )

        Spacer(Modifier.height(values.literals.topSpace))

        TWIllustration(
            illustration = R.drawable.il_device_connection_error,
            modifier = Modifier
                .semanticModifier(
                    contentDescription = languageService.getFormattedString(
                        R.string.hsi_mesh_ethernet_failure_illustration_description
                    ),
                    tag = "hsi_mesh_ethernet_failure_screen_image",
                    mergeDescendants = false,
                    role = Role.Image
                ),
        )

        Spacer(Modifier.height(values.literals.textSpace))

        TWText(
            text = titleText,
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.colors().text.primary,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(tag = "hsi_mesh_ethernet_failure_screen_textview_title")
        )

        Spacer(Modifier.height(values.literals.textSpace))

        TWText(
            text = subtitleText,
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.colors().text.primary,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier("hsi_mesh_ethernet_failure_screen_textview_subtitle")
        )

        // Pushes the buttons to the bottom of the screen
        Spacer(Modifier.weight(1f, fill = true))

        // Emits OnTryAgainClicked and nothing else. Any retry work and navigation is left to
        // whoever handles the event.
        val onTryAgainClicked = remember(onEvent) {{
            onEvent(FTSMeshEthernetFailureEvent.OnTryAgainClicked)
        }}

        TWPrimaryButton(
            text = tryAgainText,
            modifier = Modifier.fillMaxWidth(),
            onClick = onTryAgainClicked,
            testTag = "hsi_mesh_ethernet_failure_screen_button_primary"
        )

        Spacer(Modifier.height(values.paddings.buttonGap))

        // Opens the support sheet locally instead of emitting an event. Tapping it again while the
        // sheet is open just writes true again, so it has no further effect.
        val onContactAgainClicked = remember {{
            isSupportBottomSheetVisible = true
        }}

        TWTextButton(
            text = contactAgainText,
            modifier = Modifier.fillMaxWidth(),
            onClick = onContactAgainClicked,
            layoutId = "hsi_mesh_ethernet_failure_screen_button_secondary"
        )
    }
}

/**
 * Feeds an onEvent that ignores every event and a state built from two false flags, so only the
 * local support sheet toggle reacts to taps. Every text falls back to its localized default.
 */
@Composable
private fun FTSEthernetPlacementScreenPreview() {
    FTSMeshEthernetFailureScreenContent(
        state = FTSMeshEthernetFailureState(false, false),
        onEvent = {}
    )
}
