/*
 * Renders the screen for editing a group's name and turns each user action into an
 * EditGroupNameScreenEvents value passed to viewModel.onEvent. The name, the loading flag and the
 * chip highlighting all come from uiState, so the screen holds no editing state of its own beyond
 * scroll position. Typing, clearing, picking a suggestion, cancelling and saving each go to the
 * view model, and the view model changes the UI by emitting a new uiState. GroupSuggestionButton
 * draws one chip and chooses its highlight by comparing its text with the current name.
 */
package com.meldalio.tworld.connect.group.edit_group_name

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The text field shows only uiState.groupName, so a keystroke appears on screen only after the
 * view model emits a state that contains the new text.
 */
@Composable
fun EditGroupNameScreen(
    viewModel: EditGroupNameViewModel,
    uiState: EditGroupNameScreenUIState,
) {
    // Theme, spacing values and localized strings come from composition locals, so this composable
    // must be composed under providers for LocalTWTheme, LocalTWValues and LocalLanguageService.
    val colours = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    val margins = values.margins
    val paddings = values.paddings
    val texts = values.literals
    val languageService = LocalLanguageService.current

    // These three localized strings are rebuilt on every recomposition. GroupSuggestionButton
    // matches the same resources to pick its test tags, so adding or changing a suggestion here
    // needs a matching branch there.
    val suggestedNames = listOf(
        languageService.getFormattedString(R.string.family),
        languageService.getFormattedString(R.string.label_friends),
        languageService.getFormattedString(R.string.colleagues)
    )

    // The outer Box lets the progress indicator below be centered over the whole scaffold, with a
    // white backdrop behind it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        TWScaffold(
            modifier = Modifier
                .fillMaxWidth()
                .background(colours.bottomSheets.backgroundColor),
            topBar = {
                TWTopAppBar(
                    configuration = TWAppBarConfiguration(
                        optionalTrailingContent = {
                            TWTextButton(
                                modifier = Modifier.padding(end = texts.trailingSpace),
                                text = languageService.getFormattedString(R.string.cancel),
                                onClick = { viewModel.onEvent(EditGroupNameScreenEvents.OnBackPressed) }
                            )
                        }
                    )
                )
            },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddings.xLarge)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The header and help texts use the add-group strings and carry fixed layout
                    // ids through semanticModifier, which lets tests find them by id.
                    TWText(
                        text = languageService.getFormattedString(R.string.add_group_subtitle),
                        modifier = Modifier.semanticModifier(
                            layoutId = "label_add_group_title"
                        ),
                        color = colours.text.primary,
                        style = getCaptionAltTextStyle()
                    )
                    Spacer(modifier = Modifier.height(texts.titleSpacing))
                    TWText(
                        text = languageService.getFormattedString(R.string.add_group_description),
                        modifier = Modifier.semanticModifier(
                            layoutId = "label_add_group_help_text"
                        ),
                        color = colours.text.primary,
                        style = getLabelTextStyle()
                    )

                    Spacer(modifier = Modifier.height(margins.small))

                    // Each edit is sent as OnSuggestedNewGroupNameChanged with the full new text.
                    // Because the value shown is read back from uiState, the view model can reject
                    // or change the input before it is displayed.
                    TWTextField(
                        modifier = Modifier.fillMaxWidth(),
                        text = uiState.groupName,
                        onChange = { text ->
                            viewModel.onEvent(
                                EditGroupNameScreenEvents.OnSuggestedNewGroupNameChanged(text)
                            )
                        },
                        label = languageService.getFormattedString(R.string.group_name),
                        maxLength = 40,
                        testTag = "editText_add_group_name",
                        trailingIcon = {
                            if (uiState.groupName.isNotEmpty())
                                IconButton(
                                    onClick = {
                                        viewModel.onEvent(
                                            EditGroupNameScreenEvents.OnSuggestedNewGroupNameCleared
                                        )
                                    }
                                ) {
                                    // The clear icon exists only while groupName is non-empty.
                                    // Pressing it sends OnSuggestedNewGroupNameCleared and leaves
                                    // the actual emptying to the view model.
                                    Icon(
                                        imageVector = Icons.Filled.Close,
                                        contentDescription = languageService.getFormattedString(R.string.clear)
                                    )
                                }
                        }
                    )

                    Spacer(modifier = Modifier.height(margins.small))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A spacer goes only between chips, not after the last one. With three
                        // names, size - 1 is 2, so spacers follow index 0 and index 1 only.
                        suggestedNames.forEachIndexed { index, name ->
                            GroupSuggestionButton(viewModel, name, uiState.groupName)
                            if (index < suggestedNames.size - 1) {
                                Spacer(modifier = Modifier.width(margins.medium))
                            }
                        }
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    // The save event carries no name, so the view model saves the name it already
                    // holds, which is the same value the field displays.
                    TWPrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semanticModifier(
                                layoutId = "button_save"
                            ),
                        text = languageService.getFormattedString(R.string.save_changes_button),
                        onClick = { viewModel.onEvent(EditGroupNameScreenEvents.OnSaveButtonPressed) }
                    )
                }
            }
        )

        // The indicator is declared after the scaffold so it is drawn on top, centered in the Box,
        // and only while uiState.loading is true.
        if (uiState.loading) CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = colours.primary.main
        )

    }
}

/**
 * The selection is derived by plain string equality. Typing a name that exactly matches a
 * suggestion in the current language therefore highlights that chip too. A null selectedSuggestion
 * never equals a suggestion, so nothing is highlighted.
 */
@Composable
fun GroupSuggestionButton(
    viewModel: EditGroupNameViewModel,
    suggestion: String,
    selectedSuggestion: String?
) {
    val languageService = LocalLanguageService.current
    val isSelected = suggestion == selectedSuggestion
    val colours = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    val texts = values.literals

    // Selected and unselected chips swap the same two colours. A selected chip is filled with the
    // primary text colour and shows inverse text; an unselected chip does the reverse. The border
    // stays primary in both cases.
    val buttonColor = if (isSelected) colours.text.primary else colours.text.inverse
    val textColor = if (isSelected) colours.text.inverse else colours.text.primary

    // The displayed, localized text is mapped back to a fixed test tag. Any suggestion outside the
    // three known strings gets an empty tag.
    val suggestionKey =
        when (suggestion) {
            languageService.getFormattedString(R.string.family) -> "radioButton_familyLabel"
            languageService.getFormattedString(R.string.label_friends) -> "radioButton_friendsLabel"
            languageService.getFormattedString(R.string.colleagues) -> "radioButton_colleaguesLabel"
            else -> ""
        }

    // The click sends SuggestedNameSelected with the chip's text, and the view model decides the
    // resulting name. RoundedCornerShape(50) rounds each corner by 50 percent, which gives the
    // chip a pill shape.
    Button(
        onClick = {
            viewModel.onEvent(
                EditGroupNameScreenEvents.SuggestedNameSelected(suggestion)
            )
        },
        shape = RoundedCornerShape(50),
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonColor
        ),
        border = BorderStroke(
            width = texts.borderWidth,
            color = colours.text.primary
        )
    ) {
        // wrapContentWidth sizes the text to its content, so the chip's width depends on the
        // localized suggestion's length.
        TWText(
            text = suggestion,
            modifier = Modifier
                .wrapContentWidth()
                .semanticModifier(
                    layoutId = suggestionKey
                ),
            color = textColor,
            textAlign = TextAlign.Start,
        )
    }
}
