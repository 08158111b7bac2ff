package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_placement

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.meldalio.tworld.reusables.texts.renderTextWithBulletPoint
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Composable function that displays the Ethernet placement screen for the first-time setup process during mesh network configuration.
 *
 * The screen shows placement instructions inside the first-time setup base screen and optionally a dialog.
 *
 * @param state The current state of the mesh Ethernet placement screen.
 * - `isCancelDialogVisible`: Indicates whether the dialog should be shown.
 * - `isPlacementTipsBSVisible`: Indicates whether the placement tips bottom sheet is open or not.
 *
 * @param onEvent Callback function invoked when an event occurs (e.g., button clicks, dialog actions, or bottom sheet interactions).
 * - `OnClosePlacementTipsClicked`: Called when the placement tips bottom sheet is closed.
 * - `OnDonePlacementTipsClicked`: Called when the user finishes with the placement tips bottom sheet.
 * - `OnNextClicked`: Called when the user clicks the "Next" button to proceed to the next step.
 * - `OnPlacementTipsClicked`: Called when the user clicks on the button to view placement tips.
 * - `OnPagerCloseAnalyticsEvent`: Called to track analytics when the user closes the pager in the bottom sheet.
 * - `OnPagerNextAnalyticsEvent`: Called to track analytics when the user navigates to the next page in the bottom sheet.
 * - `OnPagerAnalyticsEvent`: Called to track analytics for other pager interactions in the bottom sheet.
 * - `OnDismissDialog`: Called when the user dismisses a dialog.
 * - `OnExitClicked`: Called when the user clicks the "Exit" button.
 * - `OnGoBackClicked`: Called when the user clicks the "Go Back" button to return to the previous screen.
 *
 */
@Composable
fun FTSMeshEthernetPlacementScreen(
    state: FTSMeshEthernetPlacementState,
    onEvent: (FTSMeshEthernetPlacementEvent) -> Unit
) {
    // All visible content lives
    // in FTSMeshEthernetPlacementScreenContent, which the preview below renders directly without
    // this base screen. The content's text parameters keep their defaults, so every label comes
    // from the language service. The default label of the "Next" button is the hsi_done string,
    // and the button still sends OnNextClicked.
    FTSBaseScreen(false) {
        FTSMeshEthernetPlacementScreenContent(state = state, onEvent = onEvent)
    }
}

/**
 * Composable function that renders the content of the Ethernet placement screen during the first-time setup process for mesh network configuration.
 *
 * It shows instructions, navigation buttons for proceeding or viewing placement tips, the placement tips bottom sheet
 * and a dialog offering to go back or exit.
 *
 * @param state The current state of the mesh Ethernet placement screen, including:
 * - `isPlacementTipsBSVisible`: A boolean that determines if the placement tips bottom sheet is currently open.
 * - `isCancelDialogVisible`: A boolean that determines whether the dialog should be shown to the user.
 *
 * @param onEvent Callback function invoked when specific actions take place.
 * - `OnPlacementTipsClicked`: Triggered when the placement tips button is clicked.
 * - `OnClosePlacementTipsClicked`: Triggered when the user closes the placement tips bottom sheet.
 * - `OnDonePlacementTipsClicked`: Triggered when the user selects "Done" in the placement tips bottom sheet.
 * - `OnNextClicked`: Triggered when the user taps the "Next" button to continue to the next step.
 * - `OnExitClicked`: Triggered when the user opts to exit without continuing.
 * - `OnGoBackClicked`: Triggered when the user selects "Go Back" to return to the previous screen.
 * - `OnDismissDialog`: Triggered when the user dismisses the dialog.
 * - `OnPagerAnalyticsEvent`: Triggered when an analytics event related to pager interactions occurs.
 * - `OnPagerCloseAnalyticsEvent`: Triggered when an analytics event related to pager closure occurs.
 * - `OnPagerNextAnalyticsEvent`: Triggered when an analytics event related to navigating to the next page occurs.
 *
 * @param titleText The title of the screen (default is retrieved from the language service).
 * @param bulletText1 The first bullet point in the instructions (default is retrieved from the language service).
 * @param bulletText2 The second bullet point in the instructions (default is retrieved from the language service).
 * @param bulletText3 The third bullet point in the instructions (default is retrieved from the language service).
 * @param nextText The label for the "Next" button (default is retrieved from the language service).
 * @param placementTipsText The label for the "Placement Tips" button (default is retrieved from the language service).
 *
 */
@Composable
internal fun FTSMeshEthernetPlacementScreenContent(
    state: FTSMeshEthernetPlacementState,
    onEvent: (FTSMeshEthernetPlacementEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.mesh_ethernet_placement_screen_title),
    bulletText1: String = LocalLanguageService.current.getFormattedString(R.string.mesh_ethernet_placement_screen_subtitle1),
    bulletText2: String = LocalLanguageService.current.getFormattedString(R.string.mesh_ethernet_placement_screen_subtitle2),
    bulletText3: String = LocalLanguageService.current.getFormattedString(R.string.mesh_ethernet_placement_screen_subtitle3),
    nextText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_done),
    placementTipsText: String = LocalLanguageService.current.getFormattedString(R.string.mesh_ethernet_placement_screen_button2),
) {

    // Theme values are read once here and reused for the padding and every spacer below.
    val values = LocalTWValues.current

    // Column to organize the content of the screen
    Column(
        modifier = Modifier
            .padding(values.paddings.screen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Saved flag for the placement guide bottom sheet; the sheet itself follows the state
        val isPlacementGuideBottomSheetOpen = rememberSaveable() {
            mutableStateOf(false)
        }

        // Swallow back presses on this screen
        BackHandler(enabled = true) { }

        // Dialog offering to go back or exit, shown when the state asks for it
        if (state.isCancelDialogVisible) {

            // These four strings are looked up only inside the isCancelDialogVisible branch, so no lookup
            // happens while the dialog is hidden.
            val dialogTitle = LocalLanguageService.current.getFormattedString(R.string.mesh_ethernet_placement_dialog_message1)
            val dialogMessage = LocalLanguageService.current.getFormattedString(R.string.mesh_ethernet_placement_dialog_message2)
            val positiveText = LocalLanguageService.current.getFormattedString(R.string.mesh_ethernet_placement_dialog_button1)
            val negativeText = LocalLanguageService.current.getFormattedString(R.string.mesh_ethernet_placement_dialog_button2)

            // The dialog has no visibility of its own. It is drawn on every recomposition while
            // state.isCancelDialogVisible is true, so it stays on screen until the state clears that flag
            // after OnDismissDialog, OnGoBackClicked or OnExitClicked. The primary button sends
            // OnGoBackClicked and the secondary button sends OnExitClicked.
            TWPrimaryDialog(
                titleText = dialogTitle,
                subTitleText = dialogMessage,
                rightButtonText = positiveText,
                leftButtonText = negativeText,
                onDismissRequest = {
                    onEvent(FTSMeshEthernetPlacementEvent.OnDismissDialog)
                },
                onRightButtonClick = {
                    onEvent(FTSMeshEthernetPlacementEvent.OnGoBackClicked)
                },
                onLeftButtonClick = {
                    onEvent(FTSMeshEthernetPlacementEvent.OnExitClicked)
                }
            )
        }

        // Bottom sheet that provides users with placement tips for the Ethernet connection
        FTSMeshPlacementGuideBottomSheet(
            isOpen = state.isPlacementTipsBSVisible,
            onDismissRequest = {
                onEvent(FTSMeshEthernetPlacementEvent.OnClosePlacementTipsClicked)
            },
            onResetDoneClicked = {
                onEvent(FTSMeshEthernetPlacementEvent.OnDonePlacementTipsClicked)
            },
            onCloseAnalyticsEvent = { currentIndex ->
                onEvent(FTSMeshEthernetPlacementEvent.OnPagerCloseAnalyticsEvent(currentIndex))
            },
            onNextAnalyticsEvent = { currentIndex ->
                onEvent(FTSMeshEthernetPlacementEvent.OnPagerNextAnalyticsEvent(currentIndex))
            },
            onPagerAnalyticsEvent = { previousIndex ->
                onEvent(FTSMeshEthernetPlacementEvent.OnPagerAnalyticsEvent(previousIndex))
            }
        )

        // topSpacing sits above the illustration. textSpacing then separates the illustration from
        // the title and the title from the first bullet.
        Spacer(modifier = Modifier.height(values.literals.topSpacing))

        // Display the image related to the Ethernet placement instructions
        TWIllustration(
            illustration = R.drawable.hsi_fts_mesh_learning_screen_image,
            modifier = Modifier.semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.accessibility_mesh_learning_screen_illustration),
                testTag = "hsi_mesh_ethernet_placement_screen_image",
                mergeDescendants = false,
                role = Role.Image
            )
        )

        Spacer(modifier = Modifier.height(values.literals.textSpacing))

        // Screen title
        TWText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_mesh_ethernet_placement_screen_textview_title",
                ),
            color = LocalTWTheme.current.currentColours().textColours.primary,
            style = getSubtitleTextStyle()
        )

        Spacer(modifier = Modifier.height(values.literals.textSpacing))

        // Display bullet points related to the ethernet placement steps
        renderTextWithBulletPoint(
            text = bulletText1,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_mesh_ethernet_placement_screen_textview_subtitle1",
                )
        )

        // The same itemSpacing value separates the three bullets and also the two buttons, so
        // changing it moves both groups.
        Spacer(modifier = Modifier.height(values.paddings.itemSpacing))

        renderTextWithBulletPoint(
            text = bulletText2,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_mesh_ethernet_placement_screen_textview_subtitle2",
                )
        )

        Spacer(modifier = Modifier.height(values.paddings.itemSpacing))

        renderTextWithBulletPoint(
            text = bulletText3,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_mesh_ethernet_placement_screen_textview_subtitle3",
                )
        )

        // This fixed gap keeps the bullets and the buttons at least sectionSpacing apart, whatever
        // the weighted spacer below adds.
        Spacer(modifier = Modifier.height(values.paddings.sectionSpacing))

        Spacer(modifier = Modifier.weight(1f))

        // Button for proceeding to the next step
        TWPrimaryButton(
            text = nextText,
            testTag = "hsi_mesh_ethernet_placement_screen_button_primary",
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onEvent(FTSMeshEthernetPlacementEvent.OnNextClicked)
            }
        )

        Spacer(modifier = Modifier.height(values.paddings.itemSpacing))

        // Button to show placement tips
        TWTextButton(
            text = placementTipsText,
            layoutId = "hsi_mesh_ethernet_placement_screen_button_secondary",
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onEvent(FTSMeshEthernetPlacementEvent.OnPlacementTipsClicked)
            }
        )
    }
}

/**
 * This and the next annotation render the same preview twice, once with night mode off and once
 * with it on.
 */
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
private fun FTSEthernetPlacementScreenPreview() {
    // Both flags are false, so the preview shows neither the dialog nor the placement tips bottom
    // sheet, and the empty lambda drops every event.
    FTSMeshEthernetPlacementScreenContent(
        state = FTSMeshEthernetPlacementState(
            isCancelDialogVisible = false,
            isPlacementTipsBSVisible = false
        ),
        onEvent = {}
    )
}
