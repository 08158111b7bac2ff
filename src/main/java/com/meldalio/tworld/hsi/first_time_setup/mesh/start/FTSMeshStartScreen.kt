/*
 * Renders the opening step of the mesh first-time setup as a stateless Compose screen: a wrapper
 * with a trailing app-bar text action, then an illustration, title, subtitle and a primary button.
 * FTSMeshStartScreen supplies the wrapper and delegates the body to FTSMeshStartScreenContent.
 * Each user action becomes an FTSMeshStartEvent passed to the caller's onEvent, and nothing here
 * changes state itself. The cancel dialog appears only while the caller's FTSMeshStartState has
 * isCancelDialogVisible set, so the caller must update that flag in response to the events for the
 * dialog to open or close.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.start

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.accessibility
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Hides the back arrow in FTSBaseScreen, so the trailing text button is the only app-bar control
 * and it is identified for tests by its layout id.
 */
@Composable
internal fun FTSMeshStartScreen(state: FTSMeshStartState, onEvent: (FTSMeshStartEvent) -> Unit) {
    val languageService = LocalLanguageService.current
    // Resolved once per composition and used as the label of the trailing text button.
    val screenLiteral = languageService.getFormattedString(R.string.FTSMeshStartScreen_appbar_title)
    // The app-bar text button only reports OnCancelClicked. Any confirmation goes through the
    // state-driven dialog in the content.
    FTSBaseScreen(
        shouldShowBackButton = false,
        trailingTextButtonTextToAction = screenLiteral to {
            onEvent(FTSMeshStartEvent.OnCancelClicked)
        },
        trailingTextLayoutId = "hsi_fts_mesh_start_screen_button_cancel",
        content = {
            FTSMeshStartScreenContent(
                state = state,
                onEvent = onEvent
            )
        }
    )
}

/**
 * The three text parameters default to localized strings resolved at the call site, so a caller
 * such as a preview can pass literal text instead; the dialog and illustration strings have no
 * such parameters and always come from LocalLanguageService.
 */
@Composable
internal fun FTSMeshStartScreenContent(
    state: FTSMeshStartState,
    onEvent: (FTSMeshStartEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.FTSMeshStartScreen_content_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.FTSMeshStartScreen_content_subtitle),
    yesText: String = LocalLanguageService.current.getFormattedString(R.string.FTSMeshStartScreen_content_button_lets_go)
) {

    // Theme values supply the screen padding and all three fixed spacer heights below.
    val values = LocalTWValues.current

    // Padding is applied before verticalScroll, so it stays around the scrolling area instead of
    // scrolling with the content.
    Column(
        modifier = Modifier
            .padding(values.paddings.screen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Back navigation is consumed and ignored on this screen
        BackHandler(true) { }

        // The dialog is composed inside the column only while the flag is true. Dismissing it
        // sends OnDismissDialog, the right button sends OnGoBackClicked and the left button sends
        // OnExitClicked; none of these clears the flag here, so the caller must do it.
        if (state.isCancelDialogVisible) {
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.FTSMeshStartScreen_dialog_cancel_title),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.FTSMeshStartScreen_dialog_cancel_desc),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.FTSMeshStartScreen_dialog_cancel_button_continue),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.FTSMeshStartScreen_dialog_cancel_button_cancel),
                onDismissRequest = {
                    onEvent(FTSMeshStartEvent.OnDismissDialog)
                },
                onRightButtonClick = {
                    onEvent(FTSMeshStartEvent.OnGoBackClicked)
                },
                onLeftButtonClick = {
                    onEvent(FTSMeshStartEvent.OnExitClicked)
                }
            )
        }

        // values.literals sets three gaps: spacer above the illustration, titleSpacer below it and
        // subtitleSpacer between title and subtitle.
        Spacer(modifier = Modifier.height(height = values.literals.spacer))

        // The tag and Role.Image give UI tests a stable handle and give screen readers a localized
        // description.
        TWIllustration(
            illustration = R.drawable.notepad_pulse_08,
            modifier = Modifier.semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.FTSMeshStartScreen_illu_description),
                tag = "hsi_fts_mesh_start_screen_image",
                role = Role.Image
            )
        )

        Spacer(modifier = Modifier.height(height = values.literals.titleSpacer))

        // The title and subtitle use the same theme colour and differ only in text style.
        TMText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .accessibility(
                    tag = "hsi_fts_mesh_start_screen_textview_title"
                ),
            color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick,
            style = getSubtitleTextStyle()
        )

        Spacer(modifier = Modifier.height(height = values.literals.subtitleSpacer))

        TMText(
            text = subtitleText,
            modifier = Modifier
                .fillMaxWidth()
                .accessibility(
                    tag = "hsi_fts_mesh_start_screen_textview_subtitle"
                ),
            color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick,
            style = getOverlineTextStyle(),
        )

        // Pushes the button to the bottom of the available space
        Spacer(modifier = Modifier.weight(1f, true))

        // Sends OnLetsGoClicked and is composed whether or not the dialog is shown.
        TWPrimaryButton(
            onClick = {
                onEvent(FTSMeshStartEvent.OnLetsGoClicked)
            },
            modifier = Modifier.fillMaxWidth(),
            text = yesText,
            testTag = "hsi_fts_mesh_start_screen_button_primary"

        )
    }
}

/**
 * Renders only the body, without the FTSBaseScreen app bar, using default texts and an onEvent
 * that ignores every event.
 */
@Composable
fun FTSMeshStartScreenPreview() {
    FTSMeshStartScreenContent(
        FTSMeshStartState(
            false
        ),
        { }
    )
}
