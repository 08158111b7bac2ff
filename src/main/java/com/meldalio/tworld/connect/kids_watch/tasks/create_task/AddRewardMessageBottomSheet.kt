/*
 * Shows a modal bottom sheet where the user types one reward message of at most 36 characters and
 * reports the outcome to the caller through handleEvents. The typed text and a blank-input error
 * flag live in remembered state inside AddNewRewardMessageBS and drive the text field, its error
 * text and the character counter on every recomposition. Pressing Done with non-blank text emits
 * OnNewRewardMessageAdded and then closes the sheet. The close button and a dismiss request emit
 * DismissAddRewardMessageBS and then close it. A one-time effect moves focus into the field
 * shortly after the sheet appears.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.RewardMessageModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AddNewRewardMessageBS(handleEvents: (TaskEvents) -> Unit) {
    val twValues = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours()
    val languageService = LocalLanguageService.current
    // Scope for the suspending hide() call, which cannot run directly from the click and dismiss
    // callbacks.
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded opens the sheet straight to full height, and confirmValueChange
    // returning false refuses every state change that goes through confirmation, such as a swipe
    // the user makes.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )
    val keyboardController = LocalSoftwareKeyboardController.current
    // The card corner radius is reused for the sheet's two top corners below.
    val radios = twValues.cards.radius
    // Holds the typed text. It is never only whitespace, because onChange turns blank input into
    // "".
    var rewardMessageName by remember { mutableStateOf("") }
    // Set only by a Done press on blank text and cleared by the next edit.
    var showErrorMessage by remember { mutableStateOf(false) }
    // Linked to the text field through focusRequester below and used by the LaunchedEffect at the
    // end.
    val itemFocusRequester = remember { FocusRequester() }

    // Shared close path: it hides the soft keyboard first, then animates the sheet out in a
    // coroutine. Every caller sends its event to handleEvents before calling this.
    fun closeBottomSheet() {
        keyboardController?.hide()
        coroutineScope.launch {
            bottomSheetState.hide()
        }
    }

    // An empty dragHandle lambda draws no handle. onDismissRequest sends the same dismiss event as
    // the close button.
    ModalBottomSheet(
        onDismissRequest = {
            handleEvents(TaskEvents.DismissAddRewardMessageBS)
            closeBottomSheet()
        },
        sheetState = bottomSheetState,
        shape = RoundedCornerShape(topStart = radios, topEnd = radios),
        dragHandle = { },
        containerColor = colors.bottomSheets.backgroundColor,
        scrimColor = colors.bottomSheets.scrimColor
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(twValues.paddings.large)
        ) {

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(twValues.paddings.spaced),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TWText(
                    text = languageService.getFormattedString(R.string.add_reward_message),
                    style = getBoldBodyTextStyle(),
                    color = colors.text.color,
                    modifier = Modifier.weight(1f)
                )
                IconButton(
                    onClick = {
                        handleEvents(TaskEvents.DismissAddRewardMessageBS)
                        closeBottomSheet()
                    },
                    modifier = Modifier.semanticModifier(
                        contentDescription = languageService.getFormattedString(R.string.cancel),
                        role = Role.Button
                    ),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.size(twValues.literals.iconSize),
                        tint = colors.text.color
                    )
                }
            }
            Spacer(Modifier.height(twValues.paddings.large))

            // Stays null until a Done press on blank text sets showErrorMessage.
            val errorMessage = if (showErrorMessage)
                languageService.getFormattedString(R.string.new_reward_message_cannot_be_empty)
            else null

            // Accessibility text for the field, built from the current text, the field label and
            // the 36-character limit.
            val contentDescriptionBS = languageService?.getTranslationWithArgs(
                R.string.delete_selected_reward_message_bottomsheet,
                rewardMessageName,
                languageService.getFormattedString(R.string.reward_name),
                36
            ).toString()


            TWTmoTextField(
                label = languageService.getFormattedString(R.string.reward_name),
                text = rewardMessageName,
                onChange = {
                    rewardMessageName = if (it.isBlank()) ""
                    else it
                    showErrorMessage = false
                },
                modifier = Modifier
                    .semanticModifier(
                        contentDescriptionBS,
                        languageService.getFormattedString(2132020783)
                    )
                    .fillMaxWidth()
                    .focusable()
                    .focusRequester(itemFocusRequester),
                errorMessage = errorMessage,
                maxLength = 36,
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                actions = KeyboardActions(
                    onDone = {
                        if (rewardMessageName.isBlank()) {
                            showErrorMessage = true
                        } else {
                            // The new message is sent already marked selected, before the sheet
                            // starts to close.
                            handleEvents.invoke(
                                TaskEvents.OnNewRewardMessageAdded(
                                    RewardMessageModel(
                                        message = rewardMessageName,
                                        selected = true
                                    )
                                )
                            )
                            closeBottomSheet()
                        }
                    }
                )
            )
            // The counter reads the same state as the field. For example, "Great job" shows 9/36.
            // The 36 here must match maxLength above.
            TWText(
                text = """${rewardMessageName.length}/36""",
                style = getSmallTextStyle(),
                modifier = Modifier.align(alignment = Alignment.End)
                    .padding(vertical = twValues.paddings.small),
                color = colors.text.color
            )
        }
    }

    // The true key makes this run once, when the composable enters composition. The 100 ms delay
    // lets the sheet content compose and attach itemFocusRequester before focus is requested.
    LaunchedEffect(true) {
        delay(100)
        itemFocusRequester.requestFocus()
    }
}



/**
 * Preview inside the app theme with a handler that ignores every event.
 */
@Preview(showBackground = true)
@Composable
private fun AddNewRewardMessageBSPreview() {
    TWThemeWrapper {
        AddNewRewardMessageBS{}
    }
}
