/*
 * Renders a form for naming a new group, driven entirely by CreateGroupViewModel's state flow.
 * State is collected once at the top. Each user action (typing, clearing, pressing cancel, saving,
 * answering the discard dialog) goes back to the view model as a CreateGroupScreenEvents value
 * through viewModel.onEvent, and the screen changes only when the next state is emitted. Fields of
 * that state decide which elements appear: isLoading shows the progress indicator,
 * isShowDiscardChangesNewGroupDialog shows the discard dialog, and groupName controls the clear
 * icon and the save button. The composable keeps no remembered state of its own beyond the
 * column's scroll position.
 */
package com.meldalio.tworld.connect.group

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.DismissSaveNewNewGroupConfirmationDialog
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.OnSaveButtonPressed
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.OnSuggestedNewGroupNameChanged
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.OnSuggestedNewGroupNameCleared
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.ResumeSaveNewNewGroupConfirmationDialog
import com.meldalio.tworld.connect.group.CreateGroupScreenEvents.ShowDiscardChangesNewNewGroupDialog
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData

/**
 * Takes the view model itself rather than a state plus callbacks, so every child lambda below
 * calls viewModel.onEvent directly.
 */
@Composable
fun CreateGroupScreen(
    viewModel: CreateGroupViewModel,
) {
    // Colours and spacing come from the TW composition locals, while typography comes from
    // TMOTheme; padding is just the paddings part of the same LocalTWValues read again in the next
    // line.
    val colors = LocalTWTheme.current.currentColours
    val typography = TMOTheme.typography
    val padding = LocalTWValues.current.paddings
    val values = LocalTWValues.current

    // With the delegated `by`, each read of uiState (including reads inside click lambdas) returns
    // the latest collected value, and each new emission recomposes this function.
    val uiState by viewModel.state.collectAsState()

    val languageService = LocalLanguageService.current

    // Loading does not replace the form. The indicator is emitted next to the Box, and the Box
    // below is still composed while `isLoading` is true.
    if (uiState.isLoading) TWFullPageProgressIndicator()

    // The Box lets the dialog and the scaffold share one full-size area, both anchored at the top
    // start corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Red),
        contentAlignment = Alignment.TopStart,
    ) {
        // The cancel button in the app bar sends the event that is expected to raise this flag;
        // the dialog is composed only while the flag is true, so closing it depends on the view
        // model emitting a state with the flag false.
        if (uiState.isShowDiscardChangesNewGroupDialog) {
            // The primary action sends ResumeSaveNewNewGroupConfirmationDialog, while the
            // secondary action and a dismiss request both send
            // DismissSaveNewNewGroupConfirmationDialog, so dismissing from outside behaves exactly
            // like the secondary button.
            TWPrimaryDialog(
                title = languageService.getFormattedString(R.string.dialog_discard_add_new_group_title),
                description = languageService.getFormattedString(R.string.dialog_discard_add_new_group_description),
                primaryAction = TMODialogAction(
                    languageService.getFormattedString(R.string.dialog_discard_add_new_group_primary_action_name),
                    { viewModel.onEvent(ResumeSaveNewNewGroupConfirmationDialog) }
                ),
                secondaryAction = TMODialogAction(
                    languageService.getFormattedString(R.string.dialog_discard_add_new_group_secondary_action_name),
                    { viewModel.onEvent(DismissSaveNewNewGroupConfirmationDialog) }
                ),
                onDismissRequest = { viewModel.onEvent(DismissSaveNewNewGroupConfirmationDialog) },
            )
        }
        // The leading cancel button does not navigate by itself; it only asks the view model to
        // show the discard dialog.
        TWScaffold(
            modifier = Modifier
                .fillMaxWidth(),
            topBar = {
                TWTopAppBar(
                    configuration = TWAppBarConfiguration(optionalLeadingContent = {
                        TWTextButton(
                            text = languageService.getFormattedString(R.string.app_bar_cancel),
                            modifier = Modifier.padding(end = 0.dp),
                            onClick = {
                                viewModel.onEvent(ShowDiscardChangesNewNewGroupDialog)
                            }
                        )
                    })
                )
            },
            containerColor = LocalTWTheme.current.currentColours.bottomSheets.backgroundColor,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding.screen)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The illustration is constrained by height and drawn with FillHeight, so its
                    // width follows the image's aspect ratio; its accessibility text reuses the
                    // heading string.
                    TWImageView(
                        modifier = Modifier
                            .height(LocalTWValues.current.literals.illustrationSize),
                        assetModel = Asset(
                            assetData = AssetData(
                                accessibilityValue = languageService.getFormattedString(R.string.New_group_note_label),
                                localResource = R.drawable.ic_my_family
                            )
                        ),
                        contentScale = ContentScale.FillHeight,
                    )
                    Spacer(modifier = Modifier.height(values.literals.spacer))
                    // The heading overrides the theme's title size with a fixed 24sp and sets
                    // lineHeight equal to fontSize.
                    Text(
                        text = languageService.getFormattedString(R.string.New_group_note_label),
                        style = typography.title.copy(
                            color = colors.text.primary,
                            fontSize = 24.sp,
                            lineHeight = 24.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The subtitle likewise fixes body text at 20sp with an equal line height.
                    Text(
                        text = languageService.getFormattedString(R.string.New_group_label_add_a_name_subtitle),
                        style = typography.body.copy(
                            color = colors.text.primary,
                            fontSize = 20.sp,
                            lineHeight = 20.sp
                        )
                    )
                    Spacer(modifier = Modifier.height(values.margins.medium))
                    // A controlled field: it shows uiState.groupName and reports each edit as an
                    // event, so the visible text changes only after the view model emits a new
                    // groupName. The limit of 40 is handed to TWTextField as maxLength.
                    TWTextField(
                        modifier = Modifier.fillMaxWidth(),
                        text = uiState.groupName,
                        onChange = {
                            viewModel.onEvent(OnSuggestedNewGroupNameChanged(it))
                        },
                        label = languageService.getFormattedString(R.string.New_group_label_add_a_name_textfield_title),
                        maxLength = 40,
                        trailingIcon = {
                            if (uiState.groupName.isNotEmpty()) {
                                // The clear button exists only while the name is non-empty and
                                // sends OnSuggestedNewGroupNameCleared with no payload, leaving it
                                // to the view model to empty the name.
                                IconButton(onClick = {
                                    viewModel.onEvent(
                                        OnSuggestedNewGroupNameCleared
                                    )
                                }) {
                                    Icon(
                                        imageVector = Icons.Filled.Close,
                                        contentDescription = languageService.getFormattedString(R.string.profile_my_profile_list_contact_close_title)
                                    )
                                }
                            }
                        }
                    )
                    // The weighted spacer takes the leftover height in the column, pushing the
                    // save button toward the bottom.
                    Spacer(modifier = Modifier.weight(1f, true))
                    // Enabled tracks isNotEmpty with no trimming: "" disables the button, while
                    // "A" or even " " enables it. On click, the name is read from uiState at that
                    // moment and sent inside OnSaveButtonPressed.
                    TWPrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = languageService.getFormattedString(R.string.New_group_button_save),
                        enabled = uiState.groupName.isNotEmpty(),
                        onClick = {
                            viewModel.onEvent(
                                OnSaveButtonPressed(
                                    uiState.groupName
                                )
                            )
                        },
                    )
                }
            }
        )
    }
}

/**
 * The preview obtains its view model through hiltViewModel rather than a hand-built instance.
 */
@Preview
@Composable
fun PreviewCreateGroupScreen() = CreateGroupScreen(
    viewModel = hiltViewModel()
)
