/*
 * Builds a rounded, filled search field whose value is owned by the caller, who passes searchText
 * in and gets edits back through onValueChange. The caller also passes the interaction source,
 * which drives both the field's focus and the clear icon's visibility. That icon appears only
 * while the field is focused and has text. Tapping it empties the value through onValueChange and
 * then calls onClear. The placeholder text also decides which keyboard the field requests.
 */
package com.meldalio.tworld.scamshield.reusables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle

@Composable
fun userSearchView(
    colours: TWColours,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    placeHolder: String,
    searchText: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onClear:() -> Unit
){
    // Both selection colours are Color.Unspecified inside this provider, so text selection inside
    // the field uses unspecified colours.
    CompositionLocalProvider(
        LocalTextSelectionColors provides TextSelectionColors(
            Color.Unspecified,
            Color.Unspecified
        )
    ) {
        // The same colour is used for the container and the border in every state, so the border
        // blends into the fill.
        val textFieldColour = Color(0x1F767680)
        // This is an exact string match. A placeholder of "Enter a number" gets the phone keypad.
        // Any other text gets the normal text keyboard, including a translated or reworded one.
        val keyboardOptions = if (placeHolder == "Enter a number"){
            KeyboardOptions(keyboardType = KeyboardType.Phone)
        }else{
            KeyboardOptions(keyboardType = KeyboardType.Text)
        }
        OutlinedTextField(
            value = searchText,
            modifier = modifier,
            onValueChange = onValueChange,
            singleLine = false,
            maxLines = 1,
            textStyle = getOverlineTextStyle().copy(
                textAlign = TextAlign.Start,
            ),
            placeholder = {
                TWText(text = placeHolder, textStyle = getOverlineTextStyle())
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null
                )
            },
            trailingIcon = {
                val focused by interactionSource.collectIsFocusedAsState()
                if (searchText.text.isNotEmpty() && focused) {
                    // For example, text "abc" with the field unfocused shows no icon. Text "abc"
                    // with the field focused shows it.
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = null,
                        modifier = Modifier.clickable {
                            // A fresh TextFieldValue("") clears the text and resets the selection
                            // to position 0. This runs before onClear, so the caller's value is
                            // already empty when onClear runs.
                            onValueChange(TextFieldValue(""))
                            onClear()
                        }
                    )
                }
            },
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = textFieldColour,
                unfocusedContainerColor = textFieldColour,
                disabledContainerColor = textFieldColour,
                cursorColor = colours.primary.main,
                focusedBorderColor = textFieldColour,
                unfocusedBorderColor = textFieldColour,
                focusedPlaceholderColor = Color(0x993C3C43),
                focusedSupportingTextColor = Color(0x993C3C43)
            ),
            keyboardOptions = keyboardOptions,
            shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius),
            interactionSource = interactionSource
        )
    }
}
