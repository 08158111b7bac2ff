/*
 * Shows one setup step as a Compose screen: an outer wrapper adds back and cancel actions around a
 * scrollable column with an illustration, a title, three bullet texts and a primary button. Every
 * user action becomes an FTSMeshEthernetConnectEvent passed to the caller's onEvent callback, so
 * the screen only renders state and reports clicks. The only state it reads is
 * isCancelDialogVisible, which decides whether a two-choice dialog is drawn over the content. A
 * preview renders the content alone with the dialog hidden.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_connect

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.TWTextWithBulletPoint
import com.meldalio.tworld.reusables.texts.textstyles.titleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSMeshEthernetConnectScreen(
    state:FTSMeshEthernetConnectState,
    onEvent:(FTSMeshEthernetConnectEvent)->Unit
){
    // The language service is read once here, and each label is looked up through
    // getFormattedString with a numeric resource id.
    val lang = LocalLanguageService.current
    // Wraps the content with a back arrow and a cancel action.
    FTSBaseScreen(
        shouldShowBackButton = true,
        backButtonLayoutId = "hsi_mesh_ethernet_connect_screen_button_back",
        // Label and click handler of the cancel action
        trailingTextButtonTextToAction = lang.getFormattedString(2132022434) to {
            // The cancel action only emits OnCancelClicked; the dialog appears only once the
            // caller sets isCancelDialogVisible in the next state.
            onEvent(FTSMeshEthernetConnectEvent.OnCancelClicked)
        },
        trailingTextLayoutId = "hsi_mesh_ethernet_connect_screen_button_cancel",
        content = {
            FTSMeshEthernetConnectScreenContent(state = state, onEvent = onEvent)
        }
    )
}

/**
 * Each text parameter defaults to a lookup in the language service, made at composition time only
 * when the caller passes no value, so a caller or test can supply fixed strings instead.
 */
@Composable
fun FTSMeshEthernetConnectScreenContent(
    state:FTSMeshEthernetConnectState,
    onEvent:(FTSMeshEthernetConnectEvent)->Unit,
    titleText:String=LocalLanguageService.current.getFormattedString(2132022457),
    bulletText1:String=LocalLanguageService.current.getFormattedString(2132022454),
    bulletText2:String=LocalLanguageService.current.getFormattedString(2132022455),
    bulletText3:String=LocalLanguageService.current.getFormattedString(2132022456),
    nextText:String=LocalLanguageService.current.getFormattedString(2132022450),
){
    Column(
        modifier = Modifier
            .padding(all = LocalTWValues.current.paddings.contentPadding)
            .verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With enabled fixed to true, this intercepts every system back press while the content is
        // composed and sends OnBackClicked instead of the default back behaviour. Because it lives
        // in the content, not the wrapper, it also applies when the content is used on its own, as
        // in the preview.
        BackHandler(enabled = true, onBack = {
            onEvent(FTSMeshEthernetConnectEvent.OnBackClicked)
        })
        // Dismissing, the left button and the right button each send their own event, and none of
        // them hides the dialog directly; the caller must clear isCancelDialogVisible for it to
        // close.
        if(state.isCancelDialogVisible){
            val lang= LocalLanguageService.current
            TWPrimaryDialog(
                titleText = lang.getFormattedString(2132022433),
                subTitleText = lang.getFormattedString(2132022432),
                rightButtonText = lang.getFormattedString(2132022430),
                leftButtonText = lang.getFormattedString(2132022431),
                onDismissRequest = { onEvent(FTSMeshEthernetConnectEvent.OnDismissDialog) },
                onLeftButtonClick = { onEvent(FTSMeshEthernetConnectEvent.OnGoBackClicked) },
                onRightButtonClick = { onEvent(FTSMeshEthernetConnectEvent.OnExitClicked) }
            )
        }
        Spacer(
            modifier = Modifier
                .size(size = LocalTWValues.current.literals.topSpacing)
        )
        // The content description and Role.Image expose the illustration to accessibility
        // services, and mergeDescendants false keeps its semantics apart from those of the
        // surrounding nodes.
        TWIllustration(
            illustration = 2131234226,
            modifier = Modifier
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(2132022458),
                    testTag = "hsi_mesh_ethernet_connect_screen_image",
                    mergeDescendants = false,
                    role = Role.Image
                )
        )
        Spacer(
            modifier = Modifier
                .size(size = LocalTWValues.current.literals.textSpacing)
        )
        // The title uses the theme's primary text colour and fills the width, so its alignment
        // comes from titleTextStyle rather than from the column's centring.
        TMText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_mesh_ethernet_connect_screen_textview_title"),
            color = LocalTWTheme.current.colors().text.primary,
            style = titleTextStyle()
        )
        Spacer(
            modifier = Modifier
                .size(size = LocalTWValues.current.literals.textSpacing)
        )
        // Each bullet has its own test tag so UI tests can find the three texts separately, and
        // the bullets are spaced by contentPadding rather than textSpacing.
        TWTextWithBulletPoint(
            text = bulletText1,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_mesh_ethernet_connect_screen_textview_subtitle1")
        )
        Spacer(
            modifier = Modifier
                .size(size = LocalTWValues.current.paddings.contentPadding)
        )
        TWTextWithBulletPoint(
            text = bulletText2,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_mesh_ethernet_connect_screen_textview_subtitle2")
        )
        Spacer(
            modifier = Modifier
                .size(size = LocalTWValues.current.paddings.contentPadding)
        )
        TWTextWithBulletPoint(
            text = bulletText3,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_mesh_ethernet_connect_screen_textview_subtitle3")
        )
        // This fixed buttonSpacing gap comes before the weighted spacer, so the button always sits
        // at least this far below the last bullet whatever height the weighted spacer takes.
        Spacer(
            modifier = Modifier
                .size(size = LocalTWValues.current.paddings.buttonSpacing)
        )
        // Pushes the button to the bottom of the column
        Spacer(
            modifier = Modifier
                .weight(1f)
        )
        // The primary button only emits OnNextClicked; any move to another step is left to whoever
        // handles the event.
        TWPrimaryButton(
            text = nextText,
            modifier = Modifier.fillMaxWidth(),
            testTag = "hsi_mesh_ethernet_connect_screen_button_primary",
            onClick = { onEvent(FTSMeshEthernetConnectEvent.OnNextClicked) }
        )
    }

}

/**
 * Only the content is previewed, with the dialog flag false, so the wrapper's back and cancel
 * actions and the dialog do not appear.
 */
@Preview
@Composable
private fun FTSEthernetConnectScreenPreview(){
    FTSMeshEthernetConnectScreenContent(
        state = FTSMeshEthernetConnectState(isCancelDialogVisible = false),
        onEvent = {}
    )
}
