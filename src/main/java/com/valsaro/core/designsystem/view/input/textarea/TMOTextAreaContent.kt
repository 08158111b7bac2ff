/*
 * Shows a multi-line text input that takes a plain String from the caller and wraps it in a
 * remembered TextFieldValue, so cursor selection and IME composition survive recompositions while
 * the text always comes from the caller. Edits come back through a callback that stores the full
 * TextFieldValue but calls onValueChange only when the text differs from the last seen text. The
 * decoration box puts a label, label bounds, placeholder, supporting or error text and an optional
 * character counter around TMOOutlinedTextField. One interactionSource feeds both the field and
 * the label bounds, and labelSizeState is shared by the label and label-bounds composables.
 */
package com.valsaro.core.designsystem.view.input.textarea

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.input.TMOInputFieldDefaults
import com.valsaro.core.designsystem.view.input.TMOOutlinedTextField

@Composable
@NonRestartableComposable
internal fun TMOTextAreaContent(
    value: String,
    errorMessage: String?,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
    visualTransformation: VisualTransformation,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    labelContentDescription: String?,
    label: String,
    placeholderText: String,
    supportingText: String?,
    current: Int,
    limit: Int
) {
    // Created once per composition slot, so a new value from the caller does not reset it; only
    // its selection and composition are reused.
    val textFieldValueState = remember { mutableStateOf(TextFieldValue(text = value)) }
    // The shown value always takes the caller's text and keeps the stored selection and
    // composition, so the caller's value wins over what was last typed.
    val textFieldValue = textFieldValueState.value.copy(text = value)

    // Keep selection and composition of the stored state in sync with the latest value
    SideEffect {
        // SideEffect runs after each applied composition and writes back only when selection or
        // composition differ; a change in text alone causes no write.
        if (textFieldValue.selection != textFieldValueState.value.selection ||
            textFieldValue.composition != textFieldValueState.value.composition
        ) {
            textFieldValueState.value = textFieldValue
        }
    }

    // Keyed on value, so the holder is rebuilt whenever the caller passes new text and starts
    // equal to that text.
    val lastTextValueState = remember(value) { mutableStateOf(value) }

    val interactionSource = remember { MutableInteractionSource() }
    // Drives placeholder visibility: the placeholder shows only while the field is unfocused.
    val isFocused = interactionSource.collectIsFocusedAsState()
    // Any non-null message counts as an error, including an empty string.
    val isError = errorMessage != null

    // Starts at Rect.Zero and is passed to both the label and the label bounds, which is how the
    // two share the label's size.
    val labelSizeState = remember { mutableStateOf(Rect.Zero) }
    val textAreaModifier = modifier.fillMaxWidth().semantics(mergeDescendants = false) {
        if (errorMessage != null) {
            error(errorMessage)
        }
    }

    val textStyle = TMOTheme.typeScheme.typographyTtNormsTitleBold

    // Keyed on the state holders and onValueChange; because lastTextValueState is rebuilt on each
    // new value, the lambda is rebuilt too.
    val onTextFieldValueChange: (TextFieldValue) -> Unit =
        remember(textFieldValueState, lastTextValueState, onValueChange) {
            {
                // Stores the whole value, so cursor moves are kept even when the text does not
                // change.
                textFieldValueState.value = it

                // Only report a change when the text itself changed
                val textChanged = lastTextValueState.value != it.text
                // For example, moving the cursor in "abc" leaves the text equal to the last text,
                // so nothing is reported, while typing "d" gives "abcd" and calls onValueChange.
                // Updating before the call keeps repeated events with the same text from being
                // reported twice before the caller recomposes.
                lastTextValueState.value = it.text
                if (textChanged) {
                    onValueChange(it.text)
                }
            }
        }
    TMOOutlinedTextField(
        value = textFieldValue,
        onValueChange = onTextFieldValueChange,
        modifier = textAreaModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            val transformedText =
                remember(value, visualTransformation) {
                    // Recomputed only when value or the transformation changes; emptiness is
                    // judged on the transformed text, so a transformation that adds characters to
                    // empty input hides the placeholder.
                    visualTransformation.filter(AnnotatedString(value))
                }
            val hasPlaceholder = transformedText.text.text.isEmpty()

            val isPlaceholderDisplayed = !isFocused.value && hasPlaceholder

            val verticalPadding = TMOTheme.spacingScheme.small
            val padding = TMOTheme.spacingScheme.medium

            StaticLabelDecoration(
                floatingLabel = {
                    TMOTextAreaLabel(
                        labelContentDescription = labelContentDescription,
                        label = label,
                        enabled = enabled,
                        labelSizeState = labelSizeState
                    )
                },
                labelBounds = {
                    TMOTextAreaLabelBounds(
                        labelSizeState = labelSizeState,
                        enabled = enabled,
                        interactionSource = interactionSource,
                        isPlaceholderDisplayed = hasPlaceholder,
                        isError = isError
                    )
                },
                placeholder = {
                    TMOTextAreaPlaceholder(
                        innerTextField = innerTextField,
                        isPlaceholderDisplayed = isPlaceholderDisplayed,
                        placeholderText = placeholderText,
                        enabled = enabled
                    )
                },
                characterCounterText = {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the supporting or error text the width left over beside
                        // the counter.
                        TMOInputFieldDefaults.SupportingText(
                            Modifier
                                .weight(1f)
                                .padding(
                                    start = TMOTheme.spacingScheme.medium,
                                    top = TMOTheme.spacingScheme.extraSmall
                                ),
                            supportingText = supportingText,
                            errorMessage = errorMessage
                        )

                        // -1 in either current or limit means no counter; the public TMOTextArea
                        // passes -1 for both.
                        current
                            .takeIf { current != -1 && limit != -1 }
                            ?.let { CharacterCounter(it, limit) }
                    }
                },
                charCounterYOffset = TextAreaFieldSpacing,
                bottomPadding = PaddingValues(
                    start = padding,
                    top = verticalPadding,
                    end = padding,
                    bottom = verticalPadding
                ),
            )
        }
    )
}
