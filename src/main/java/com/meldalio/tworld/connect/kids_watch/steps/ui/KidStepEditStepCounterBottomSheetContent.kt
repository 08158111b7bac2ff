/*
 * Builds the body of a bottom sheet for editing a child's daily step goal, with a numeric text
 * field and a warning row below it. The shared stepCounterTarget state holds the raw typed text.
 * Every recomposition rereads that text through checkStepCounterWarningCondition to decide whether
 * to show the warning icon and which colour and message to use. Pressing Done on the keyboard logs
 * an analytics event, hides the keyboard and closes the sheet, then saves the goal through the
 * view model only if the text is in range.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.connect.kids_watch.steps.KidStepEvents
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun KidStepEditStepCounterBottomSheetContent(
    showBottomSheet: MutableState<Boolean>,
    viewModel: KidStepViewModel,
    stepCounterTarget: MutableState<String>
) {
    val colours = LocalTWTheme.current.currentColours()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Holds the warning text colour; the row below overwrites it on each composition, so the
    // initial value only matters before that first pass.
    val colorRed = remember {
        mutableStateOf(colours.text.color)
    }
    val sizes = LocalTWValues.current
    
    val languageService = LocalLanguageService.current

    // Inclusive bounds of an accepted goal: 500 and 100000 pass, while 499 or 100001 trigger the
    // warning.
    val dailyStepGoalMaxCount = 100000
    val dailyStepGoalMinCount = 500

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The field keeps any typed text, including non-digits, because onChange stores newValue
        // unfiltered; range checks happen only at display and Done time.
        TWTextField(
            modifier = Modifier
                .wrapContentHeight(
                    Alignment.CenterVertically
                )
                .padding(
                    top = sizes.paddings.mediumLarge,
                    bottom = sizes.paddings.xSmall
                )
                .focusRequester(FocusRequester()).semanticModifier(testTag = "kids_watch_daily_steps_goal_label"),
            text = stepCounterTarget.value,
            onChange = { newValue ->
                stepCounterTarget.value = newValue
            },
            label = languageService.getFormattedString(R.string.set_new_goal),
            colors = TextFieldDefaults.colors(
                focusedTextColor = LocalTWTheme.current.currentColours().text.color,
                unfocusedTextColor = LocalTWTheme.current.currentColours().text.color
            ),
            trailingIcon = {
                IconButton(
                    onClick = {
                        stepCounterTarget.value = ""
                    },
                    modifier = Modifier.semanticModifier(testTag = "kids_watch_daily_steps_goal_button_cancel"),
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = ""
                        )
                    }
                )
            },
            options = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            actions = KeyboardActions(
                onDone = {
                    viewModel.handleEvent(
                        KidStepEvents.OnAnalyticsEvent(
                            eventAction = "Done Editing Step Goal",
                            attributeMap = mapOf(
                                "action" to "Button Click",
                                "label" to "Done",
                                "screen_name" to "Edit Step Goal",
                                "click_to_action" to "1"
                            )
                        )
                    )
                    keyboardController?.hide()
                    showBottomSheet.value = false
                    if (!checkStepCounterWarningCondition(
                            dailyStepGoalMaxCount,
                            dailyStepGoalMinCount,
                            stepCounterTarget.value
                        ) && stepCounterTarget.value.isNotEmpty()
                    ) {
                        // After the range check passes, the text has at most six digits, so
                        // toIntOrNull should yield a value; the let still guards the null case.
                        stepCounterTarget.value.toIntOrNull()?.let { viewModel.updateKidsGoal(it) }
                    }
                }
            ),
            maxLength = 7
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = sizes.paddings.mediumLarge),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon fades in and out with the same range check that drives the colour and Done
            // handling.
            AnimatedVisibility(visible = checkStepCounterWarningCondition(
                dailyStepGoalMaxCount,
                dailyStepGoalMinCount,
                stepCounterTarget.value)){
                Icon(
                    painter = painterResource(id = R.drawable.ic_warning),
                    contentDescription = "",
                    modifier = Modifier
                        .size(sizes.literals.iconSize).semanticModifier(testTag = "kids_watch_daily_steps_goal_icon_info"),
                    tint = colours.banner.iconColor
                )
            }

            // Switches the message colour to the banner icon colour only while the value is out of
            // range, so the hint under a valid or empty field uses normal text colour.
            if (checkStepCounterWarningCondition(
                    dailyStepGoalMaxCount,
                    dailyStepGoalMinCount,
                    stepCounterTarget.value
                )
            ) {
                colorRed.value = colours.banner.iconColor
            } else {
                colorRed.value = colours.text.color
            }

            // Picks the message independently of the warning check: non-numeric text such as "abc"
            // counts as 0 here and selects the minimum warning label, yet the check returns false
            // for it, so that label shows in normal colour. Any value not above the maximum falls
            // back to the minimum warning label, so the field always shows a hint.
            val textValue =
                if (stepCounterTarget.value.isNotEmpty() && (stepCounterTarget.value.toLongOrNull() ?: 0L) > dailyStepGoalMaxCount)
                    languageService?.getTranslationWithArgs(
                        R.string.label_max_step_goal_exceed,
                        dailyStepGoalMaxCount
                    ).toString()
                else if (stepCounterTarget.value.isNotEmpty() && (stepCounterTarget.value.toLongOrNull() ?: 0L) < dailyStepGoalMinCount)
                    languageService?.getTranslationWithArgs(
                        R.string.label_min_step_goal_warn,
                        dailyStepGoalMinCount
                    )
                        .toString()
                else languageService?.getTranslationWithArgs(
                    R.string.label_min_step_goal_warn,
                    dailyStepGoalMinCount
                ).toString()

            TWText(
                modifier = Modifier.padding(
                    start = sizes.paddings.xSmall
                ).semanticModifier(testTag = "kids_watch_daily_steps_goal_label_warning"),
                text = textValue,
                fontSize = 12.sp,
                color = colorRed.value
            )
        }
    }
}

/**
 * Returns true only when the text is non-empty, parses as a Long and lies outside the inclusive
 * min..max range. For example, with 500 and 100000, "499" gives true, "500" gives false and "12a"
 * gives false.
 */
fun checkStepCounterWarningCondition(
    maxStepCounterValue: Int,
    minStepCounterValue: Int,
    stepCounterValue: String
): Boolean {
    if (stepCounterValue.isNotEmpty()) {
        // Parsing as Long lets oversized digit strings still count as above the maximum instead of
        // failing to parse.
        return try {
            val stepGoal = stepCounterValue.toLong()
            stepGoal > maxStepCounterValue || stepGoal < minStepCounterValue
        } catch (e: NumberFormatException) {
            false
        }
    }
    return false
}
