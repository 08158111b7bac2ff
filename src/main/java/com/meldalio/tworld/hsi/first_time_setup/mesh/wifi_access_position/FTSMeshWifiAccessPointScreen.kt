/*
 * Shows one mesh setup step about where to put a Wi-Fi access point. The step has an illustration,
 * a title, a subtitle, a primary next button and a placement-tips text button, framed by the
 * shared setup screen with a cancel text action in the trailing slot and no back button. The
 * composables hold no state of their own. They read two visibility flags from the state and report
 * every user action as an FTSMeshWifiAccessPointEvent through onEvent, so whatever owns the state
 * must set and clear those flags for the cancel dialog and the placement guide sheet to appear or
 * close. The system back press is consumed with no action.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.bottomsheets.FTSMeshPlacementGuideBottomSheet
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

/**
 * Entry composable for the step, which puts the content inside FTSBaseScreen. The trailing cancel
 * action only sends OnCancelClicked and does not open the dialog itself; the dialog shows only
 * once the state owner sets isCancelDialogVisible.
 */
@Composable
internal fun FTSMeshWifiAccessPointScreen(
    state: FTSMeshWifiAccessPointState,
    onEvent: (FTSMeshWifiAccessPointEvent) -> Unit,
) {
    // Hiding the back button here, together with the empty BackHandler in the content, leaves no
    // back navigation from this screen's own controls.
    FTSBaseScreen(
        shouldShowBackButton = false,
        trailingTextButtonTextToAction = LocalLanguageService.current.getFormattedString(
            R.string.hsi_fts_mesh_wifi_access_point_screen_button_cancel
        ) to { onEvent(FTSMeshWifiAccessPointEvent.OnCancelClicked) },
        trailingTextLayoutId = "hsi_fts_mesh_wifi_access_point_screen_button_cancel",
    ) {
        FTSMeshWifiAccessPointScreenContent(
            state = state,
            onEvent = onEvent
        )
    }
}

/**
 * The four text parameters default to localized strings read from LocalLanguageService during
 * composition, so a caller or preview can pass other text. The dialog and image strings are always
 * read directly and cannot be overridden.
 */
@Composable
internal fun FTSMeshWifiAccessPointScreenContent(
    state: FTSMeshWifiAccessPointState,
    onEvent: (FTSMeshWifiAccessPointEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_wifi_access_point_screen_textview_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_wifi_access_point_screen_textview_subtitle),
    nextText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_wifi_access_point_screen_button_primary),
    placementTipsText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_wifi_access_point_screen_button_secondary)
) {
    // Padding is applied before verticalScroll, so the padding sits outside the scrolling area and
    // the content scrolls within the padded bounds.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val context = LocalContext.current

        // Consumes the system back press without any action
        BackHandler(enabled = true) {

        }

        // The dialog is composed only while the flag is true. Dismissing it sends OnDismissDialog,
        // the left button sends OnGoBackClicked and the right button sends OnExitClicked. None of
        // these clear the flag here, so the dialog stays visible until the state changes.
        if (state.isCancelDialogVisible) {
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_wifi_access_point_screen_textview_cancel_dialog_title),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_wifi_access_point_screen_textview_cancel_dialog_subtitle),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_wifi_access_point_screen_button_cancel_dialog_primary),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_wifi_access_point_screen_button_cancel_dialog_secondary),
                onDismissRequest = { onEvent(FTSMeshWifiAccessPointEvent.OnDismissDialog) },
                onLeftButtonClick = { onEvent(FTSMeshWifiAccessPointEvent.OnGoBackClicked) },
                onRightButtonClick = { onEvent(FTSMeshWifiAccessPointEvent.OnExitClicked) }
            )
        }

        // The sheet is always composed, and isOpen decides whether it is shown. Only dismiss and
        // done send events that can change that flag. Close, next and pager callbacks just forward
        // their argument as analytics events.
        FTSMeshPlacementGuideBottomSheet(
            isOpen = state.isPlacementTipsBSVisible,
            onDismissRequest = {
                onEvent(FTSMeshWifiAccessPointEvent.OnClosePlacementTipsClicked)
            },
            onResetDoneClicked = {
                onEvent(FTSMeshWifiAccessPointEvent.OnDonePlacementTipsClicked)
            },
            onCloseAnalyticsEvent = {
                onEvent(FTSMeshWifiAccessPointEvent.OnPagerCloseAnalyticsEvent(it))
            },
            onNextAnalyticsEvent = {
                onEvent(FTSMeshWifiAccessPointEvent.OnPagerNextAnalyticsEvent(it))
            },
            onPagerAnalyticsEvent = {
                onEvent(FTSMeshWifiAccessPointEvent.OnPagerAnalyticsEvent(it))
            }
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.topSpacing))
        // mergeDescendants is false, so the illustration keeps its own content description and
        // Image role as a separate accessibility node.
        TWIllustration(
            modifier = Modifier.semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_wifi_access_point_screen_image_content_description),
                role = Role.Image,
                testTag = "hsi_fts_mesh_wifi_access_point_screen_image",
                mergeDescendants = false
            ),
            illustration = R.drawable.hsi_ic_hsi_fts_wifi_access_point
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
        // The title and subtitle share the primary text colour and differ only in text style:
        // subtitle style for the title, overline style for the subtitle.
        TWText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_fts_mesh_wifi_access_point_screen_textview_title"
                ),
            color = LocalTWTheme.current.currentColours.text.primary,
            style = getSubtitleTextStyle()
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
        TWText(
            text = subtitleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_fts_mesh_wifi_access_point_screen_textview_subtitle"
                ),
            color = LocalTWTheme.current.currentColours.text.primary,
            style = getOverlineTextStyle()
        )

        Spacer(modifier = Modifier.weight(weight = 1f, fill = true))
        // Sends OnNextClicked and nothing else, so moving on to the next step is left to the event
        // handler. This button is found in tests by testTag, while the text button below uses
        // layoutId.
        TWPrimaryButton(
            text = nextText,
            modifier = Modifier.fillMaxWidth(),
            onClick = { onEvent(FTSMeshWifiAccessPointEvent.OnNextClicked) },
            testTag = "hsi_fts_mesh_wifi_access_point_screen_button_primary"
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))
        // Sends OnPlacementTipsClicked. The guide sheet opens only when the handler sets
        // isPlacementTipsBSVisible to true.
        TWTextButton(
            text = placementTipsText,
            modifier = Modifier.fillMaxWidth(),
            onClick = { onEvent(FTSMeshWifiAccessPointEvent.OnPlacementTipsClicked) },
            layoutId = "hsi_fts_mesh_wifi_access_point_screen_button_secondary"
        )
    }
}

/**
 * Preview with both flags false, so neither the cancel dialog nor the placement guide sheet is
 * shown. The onEvent handler does nothing, so taps have no effect.
 */
@Preview
@Composable
private fun FTSWifiAccessPointScreenPreview() {
    FTSMeshWifiAccessPointScreenContent(
        state = FTSMeshWifiAccessPointState(
            isPlacementTipsBSVisible = false,
            isCancelDialogVisible = false
        ),
        onEvent = {

        }
    )
}
