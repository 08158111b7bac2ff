/*
 * Renders a trade-in condition checklist in Compose: a pretext line, then one checkbox row for
 * each question it recognises. TradeInConditionQuestions matches each question's name against
 * three localized strings, swaps in the matching localized answer text as the row label, and skips
 * any question that matches none. DeviceQuestion keeps no state of its own: it shows isChecked as
 * given and reports taps through its callback. The list forwards each tap with the original
 * question name, so the caller must update the question list and recompose for the checkbox to
 * change.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.tradein.Answer
import com.valsaro.commerce.domain.model.tradein.TradeInQuestion
import com.valsaro.core.designsystem.theme.TMOTheme

import kotlinx.collections.immutable.toImmutableList

/***
 *  Text with a checkbox
 *  @param onCheckedChange - callback when the checkbox is clicked
 *  @param questionName - question's label
 *  @param questionDescription - header's description
 *  @param isChecked - is checkbox checked?
 */
@Composable
fun DeviceQuestion(
    questionName: String,
    questionDescription: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The whole column is the toggle target, so a tap anywhere on the label or description flips
    // the value. Merged semantics with Role.Checkbox make assistive technology announce one
    // checkbox instead of each child.
    Column(
        modifier = Modifier
            .toggleable(
                value = isChecked,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            )
            .fillMaxWidth()
            .semantics(
                mergeDescendants = true
            ) {
                // The spoken label joins the name and the full description with one space,
                // newlines included, because every child below clears its own semantics.
                contentDescription = "$questionName $questionDescription"
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top
        ) {
            // With onCheckedChange set to null the checkbox handles no clicks itself, so each tap
            // is handled once, by the column. Its semantics are cleared because the column already
            // reports the checked state.
            Checkbox(
                checked = isChecked,
                onCheckedChange = null,
                modifier = Modifier.clearAndSetSemantics {},
                colors = CheckboxDefaults.colors(
                    checkedColor = TMOTheme.colorScheme.b.m,
                    uncheckedColor = Color.Black,
                    checkmarkColor = Color.White
                )
            )



            // Cleared semantics keep the label from being read twice, since it is already part of
            // the column's content description.
            TWText(
                style = getHintTextStyle(),
                text = questionName,
                modifier = Modifier
                    .padding(
                        start = TMOTheme.spacingScheme.b,
                        bottom = TMOTheme.spacingScheme.b
                    )
                    .align(Alignment.CenterVertically)
                    .clearAndSetSemantics {},
            )


        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each newline-separated part becomes its own bullet row. A description with no
            // newline gives one row, and an empty description still gives one bullet with empty
            // text.
            questionDescription.split("\n").forEach {
                // The merge block sets nothing, because both texts inside clear their own
                // semantics; the row adds no spoken content.
                Row(
                    modifier = Modifier
                        .padding(start = TMOTheme.spacingScheme.h)
                        .padding(top = TMOTheme.spacingScheme.a)
                        .semantics(mergeDescendants = true) {},
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    //Bullet point
                    TWText(
                        text = "•",
                        style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours().f.a),
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .clearAndSetSemantics {}
                    )
                    //Line of the description
                    TWText(
                        text = it,
                        style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours().f.a),
                        modifier = Modifier.clearAndSetSemantics {}
                    )

                }
            }
        }

        // This fixed gap is what separates one question from the next, since the list adds no
        // spacing of its own.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/***
 * Displays a list of questions
 * @param questionsPretext - displayed first
 * @param tradeInQuestions - list of [TradeInQuestion] to be displayed
 * @param onQuestionAnswered - checkbox click callback
 */
@Composable
fun TradeInConditionQuestions(
    questionsPretext: String,
    tradeInQuestions: List<TradeInQuestion> = emptyList(),
    onQuestionAnswered: (questionId: String, isAnswered: Boolean) -> Unit = { _, _ -> },
) {

    // The style is resolved once and is used only by the pretext; DeviceQuestion builds its own
    // copy for each description line.
    val descriptionStyle = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours().f.a)
    // mergeDescendants is false, so the pretext stays a separate node and is read apart from the
    // questions. The composable emits no container, so it relies on the caller's layout to stack
    // it above the rows.
    TWText(
        text = questionsPretext,
        modifier = Modifier
            .padding(bottom = 18.dp)
            .semantics(mergeDescendants = false) {
                contentDescription = questionsPretext
            },
        style = descriptionStyle
    )

    // Rows keep the list's order. Questions filtered out below leave no gap.
    tradeInQuestions.forEach { question ->
        val localeService = LocalLanguageService.current

        // Matching is exact string equality against the strings in the current language. A name
        // that differs in any character, case or whitespace falls through to the empty id.
        val id = when (question.questionName) {
            localeService.getFormattedString(R.string.tradein_question_device_does_not_power_on) -> localeService.getFormattedString(R.string.tradein_question_device_does_not_power_on_answer)
            localeService.getFormattedString(R.string.tradein_question_liquid_damage) -> localeService.getFormattedString(R.string.tradein_question_liquid_damage_answer)
            localeService.getFormattedString(R.string.tradein_device_fully_functional) -> localeService.getFormattedString(R.string.tradein_device_fully_functional_answer)
            else -> ""
        }
        // An empty id means the question is unrecognised. No row is drawn for it, so
        // onQuestionAnswered can never fire for that question.
        if (id.isNotEmpty()) {
            // The visible label is the localized answer text, while the callback reports
            // question.questionName. The caller therefore gets back the same key it supplied.
            DeviceQuestion(
                questionName = id,
                questionDescription = question.questionScript,
                onCheckedChange = { isChecked ->
                    onQuestionAnswered(
                        question.questionName,
                        isChecked
                    )
                },
                isChecked = question.isChecked
            )
        }
    }

}


/**
 * The preview is given a fixed 800dp height so the whole list fits on screen.
 */
@Preview("Questionnaire", heightDp = 800)
@Composable
fun TradeInConditionsPreview() {
    // The sample questions leave questionScript and isChecked at their defaults, so the rows show
    // that default text and state. A row appears only if its name equals one of the localized
    // strings.
    TradeInConditionQuestions(
        questionsPretext = "Even with damage, your trade-in device may still qualify for great deals.",
        tradeInQuestions = arrayOf(
            TradeInQuestion(
                questionName = "Device does not power on and stay on",
                answers = listOf(
                    Answer(
                        answerDescription = "• Does not turn on and load the home screen.",
                        answerId = "",
                    )
                )
            ),
            TradeInQuestion(
                questionName = "Had liquid damage or internal moisture",
                answers = listOf(
                    Answer(
                        answerDescription = "• Device has had prolonged contact with liquid.",
                        answerId = "",
                    )
                )
            ),
            TradeInQuestion(
                questionName = "Is your device fully functional?",
                answers = listOf(
                    Answer(
                        answerDescription = "• Device has had prolonged contact with liquid.",
                        answerId = "",
                    )
                )
            ),
        ).toImmutableList()
    )
}
