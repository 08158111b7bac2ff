/*
 * Renders a one-time-code input as a row of fixed cells drawn over an invisible BasicTextField, so
 * the caller holds the text and the field only draws it. Each keystroke goes through onChange, and
 * the cells are redrawn from the text the caller passes back. The underline colours show error
 * state, or else which cell holds the most recent character.
 */
package com.meldalio.tworld.reusables.inputs

import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle

/**
 * The caller must keep text in state and feed each accepted value back through onChange, because
 * the field never stores input itself; otpLength sets the cell count and caps the length.
 */
@Composable
fun TWOTPField(text: String,
               onChange:(String) -> Unit,
               otpLength:Int,
               modifier: Modifier = Modifier,
               isError:Boolean = false,
               keyboardOptions: KeyboardOptions? = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
               keyboardActions: KeyboardActions? = null) {
    // Edits longer than otpLength are dropped without calling onChange, so pasting "1234567" into
    // a 6-cell field leaves the text unchanged. Only length is checked, not whether the characters
    // are digits. A null keyboardOptions falls back to a plain KeyboardOptions(), which drops the
    // NumberPassword default.
    BasicTextField(
        value = text,
        onValueChange = { if (it.length <= otpLength) onChange(it) },
        modifier = modifier.fillMaxWidth(),
        keyboardOptions = keyboardOptions ?: KeyboardOptions(),
        keyboardActions = keyboardActions ?: KeyboardActions(),
        // One cell per digit: the character with an underline below it
        decorationBox = {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // One cell is drawn for every position up to otpLength, not just the entered
                // characters, so empty cells still show their underline.
                repeat(otpLength) { index ->

                    val char = when {
                        // Positions past the typed text show three spaces, so empty cells keep
                        // some text width and line height next to the filled ones.
                        index >= text.length -> {
                            "   "
                        }
                        else -> text[index].toString()
                    }

                    // IntrinsicSize.Max sizes each column to the intrinsic height of its tallest
                    // child, so the underline sits at the same depth in every cell.
                    Column(
                        modifier = Modifier.height(IntrinsicSize.Max),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = char,
                            style = getHeadlineTextStyle().copy(
                                color = if (isError) LocalTWTheme.current.currentColours.neutral.error else LocalTWTheme.current.currentColours.neutral.text
                            ),

                            )
                        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
                        // Error colour overrides everything else. Otherwise only the cell at
                        // text.length - 1 uses the primary colour. With text "3414" that is index
                        // 3, and with empty text the index is -1, so no cell matches.
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(1f),
                            thickness = 1.dp,
                            color = if (isError) LocalTWTheme.current.currentColours.neutral.error
                            else if (index == text.length -1) LocalTWTheme.current.currentColours.primary.base
                            else LocalTWTheme.current.currentColours.neutral.text
                        )
                    }
                }
            }
        }
    )
}

/**
 * Three of six cells are filled, and every underline takes the error colour.
 */
@PreviewLightDark
@Composable
fun TWOTPFieldErrorPreview(){
    TWOTPField(
        text = "342",
        onChange = {},
        otpLength = 6,
        modifier = Modifier.fillMaxWidth(1f),
        isError = true
    )
}

/**
 * The fourth underline is highlighted, and the last two cells are blank.
 */
@PreviewLightDark
@Composable
fun TWOTPFieldPreview(){
    TWOTPField(
        text = "3414",
        onChange = {},
        otpLength = 6,
        modifier = Modifier.fillMaxWidth(1f)
    )
}
