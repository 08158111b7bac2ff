package com.valsaro.core.designsystem.view.input.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.view.input.TMOFieldAction
import com.valsaro.core.designsystem.view.input.TMOFieldActionButton
import com.valsaro.core.designsystem.view.input.TMOInputFieldContent
import com.valsaro.core.designsystem.view.input.tmoVerbatimTtsAnnotationTransformation

/**
 * Credit card fields component. This function has default values for most of its parameters for ease of setup.
 *
 * Credit card fields allow the user to enter personal payment card information.
 *
 * @param label Text label in the top-left. This parameter is required due to accessibility requirements - this text will be
 * spoken by accessibility tools.
 * @param value the input text to be shown in the text field
 * @param onValueChange the callback that is triggered when the input service updates the text.
 * @param modifier the [Modifier] to be applied to this layout node
 * @param labelContentDescription Description for the label.
 * @param enabled if false it becomes disabled, preventing user interactions and applying default visual state
 * when unfocused and uninteracted
 * @param cardIcon Icon to be displayed (e.g. VISA card)
 * @param action Trailing action to be applied to field if needed (e.g. scan camera)
 * @param supportingText Supporting text below the field. Not required.
 * @param errorMessage Error message for the current value
 * @param keyboardOptions the text keyboard options
 * @param keyboardActions the configuration for IME actions
 * @param visualTransformation Transforms the visual representation of the input value.
 *
 * @sample TMOCreditCardFieldPreviewScenario1
 */
@Composable
fun TMOCreditCardField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    labelContentDescription: String? = null,
    enabled: Boolean = true,
    cardIcon: TMOCreditCardFieldIcon = TMOCreditCardFieldIcon.OTHER,
    action: TMOFieldAction? = null,
    supportingText: String? = null,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Any keyboardType the caller sets is overridden with Number; the other keyboard options are
    // kept as given.
    val newKeyboardOptions = keyboardOptions.copy(keyboardType = KeyboardType.Number)
    TMOInputFieldContent(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        labelContentDescription = labelContentDescription,
        enabled = enabled,
        icon = cardIcon.icon,
        supportingText = supportingText,
        errorMessage = errorMessage,
        keyboardOptions = newKeyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = tmoVerbatimTtsAnnotationTransformation(baseTransformation = visualTransformation),
        trailingIcon = action?.let { nnAction ->
            {
                // The action button follows the field's enabled flag, so it is disabled along with
                // the field.
                TMOFieldActionButton(
                    action = nnAction,
                    enabled = enabled
                )
            }
        },
    )
}

/**
 * Formats a 15-digit card number as ####-######-#####.
 */
private fun creditCard15DigitTransformation(): VisualTransformation = object : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText =
        maskedTransformedText(text = text, mask = "####-######-#####")
}

/**
 * Formats a 16-digit card number as ####-####-####-####.
 */
private fun creditCard16DigitTransformation(): VisualTransformation = object : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText =
        maskedTransformedText(text = text, mask = "####-####-####-####")
}

/**
 * Places the digits of [text] into the '#' slots of [mask]; separators are only shown between digits.
 */
private fun maskedTransformedText(text: AnnotatedString, mask: String): TransformedText {
    val digitSlots = mask.count { it == '#' }
    // Characters beyond the mask's '#' slots are not displayed. The 16-digit mask has 16 slots,
    // and the 15-digit mask has 15.
    val trimmed = text.text.take(digitSlots)
    val builder = StringBuilder()
    var digitIndex = 0
    for (maskChar in mask) {
        // The loop stops as soon as the characters run out, so a separator is never shown after
        // the last character. With the 16-digit mask, "12345" becomes "1234-5" and "1234" stays
        // "1234", not "1234-".
        if (digitIndex >= trimmed.length) break
        if (maskChar == '#') {
            builder.append(trimmed[digitIndex])
            digitIndex++
        } else {
            builder.append(maskChar)
        }
    }
    val offsetMapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            // Offsets past the displayed characters are clamped, so the cursor can't land beyond
            // the visible text when the value is longer than the mask.
            val target = offset.coerceAtMost(trimmed.length)
            if (target <= 0) return 0
            var digits = 0
            // This returns the position just after the target-th '#' in the mask. With
            // "####-######-#####", an offset of 5 maps to index 5 + 1 = 6, which is right after
            // "1234-5".
            mask.forEachIndexed { index, maskChar ->
                if (maskChar == '#') {
                    digits++
                    if (digits == target) return index + 1
                }
            }
            return builder.length
        }

        // This counts the '#' slots before the transformed offset. With "####-####-####-####",
        // offset 5 covers "####-", which gives 4. An offset that falls on a separator therefore
        // maps to the character before it.
        override fun transformedToOriginal(offset: Int): Int =
            mask.take(offset).count { it == '#' }.coerceAtMost(trimmed.length)
    }
    // Only the trimmed characters and separators are displayed. The offset mapping is built to
    // match that shortened text, not the full input.
    return TransformedText(AnnotatedString(builder.toString()), offsetMapping)
}

/**
 * Preview For [TMOCreditCardField]
 */
@Composable
private fun TMOCreditCardFieldPreviewScenario1(
    style: PreviewStyle,
) {
    val value = remember { mutableStateOf("") }
    val cardIcon = remember { mutableStateOf(TMOCreditCardFieldIcon.OTHER) }
    val transformation = remember { mutableStateOf<VisualTransformation>(VisualTransformation.None) }
    PreviewTheme(style = style) {
        val context = LocalContext.current
        TMOCreditCardField(
            label = "Credit Card",
            value = value.value,
            onValueChange = remember(cardIcon, transformation, value) {
                { it ->
                    var newValue = it
                    // The first character picks the card type. An empty value gives null and falls
                    // into the else branch.
                    val cardNumberStartsWith = newValue.firstOrNull()
                    when (cardNumberStartsWith) {
                        '3' -> {
                            cardIcon.value = TMOCreditCardFieldIcon.AMERICAN_EXPRESS
                            transformation.value = creditCard15DigitTransformation()
                            // The value is cut to the mask's slot count so that the stored value
                            // and the displayed digits stay the same length.
                            newValue = newValue.take(n = 15)
                        }

                        '4' -> {
                            cardIcon.value = TMOCreditCardFieldIcon.VISA
                            transformation.value = creditCard16DigitTransformation()
                            newValue = newValue.take(n = 16)
                        }

                        '5' -> {
                            cardIcon.value = TMOCreditCardFieldIcon.MASTERCARD
                            transformation.value = creditCard16DigitTransformation()
                            newValue = newValue.take(n = 16)
                        }

                        '6' -> {
                            cardIcon.value = TMOCreditCardFieldIcon.DISCOVER
                            transformation.value = creditCard16DigitTransformation()
                            newValue = newValue.take(n = 16)
                        }

                        else -> {
                            cardIcon.value = TMOCreditCardFieldIcon.OTHER
                            transformation.value = VisualTransformation.None
                        }
                    }
                    value.value = newValue
                }
            },
            modifier = Modifier.fillMaxWidth(),
            cardIcon = cardIcon.value,
            action = TMOFieldAction(
                icon = TMOIcon.CAMERA_OUTLINED,
                contentDescription = "Camera Action",
                onClick = { context.showClickedToast("Action") },
            ),
            visualTransformation = transformation.value,
        )
    }
}
