/*
 * Builds the address search field as an OutlinedTextField whose text state is held by the caller:
 * searchText comes in, and each edit goes back out through onValueChange. The same
 * interactionSource is given to the field and to the trailing clear icon, so the icon can track
 * whether the field is focused. Focus changes are also reported to onFocusChangeListener through a
 * wrapper. The placeholder text comes from languageService, the leading icon is searchIconLambda,
 * and the colours come from colours.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun SearchBarContentLambda(
    colours: TWColours,
    onFocusChangeListener: (FocusState) -> Unit,
    searchText: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    interactionSource: MutableInteractionSource,
    languageService: LanguageService,
) {
    // One primary base colour is used for the container in the focused, unfocused and disabled
    // states and for both borders. The border therefore blends into the fill, and gaining focus
    // changes neither of them.
    val textFieldBorderColor = colours.primary.baseColor
    // Modifier order matters here: background comes before padding, so the onPrimary colour also
    // fills the padded margin around the field. singleLine is false but maxLines is 1, so the
    // field shows a single line of text, and the keyboard offers plain text input.
    OutlinedTextField(
        value = searchText,
        onValueChange = onValueChange,
        modifier = Modifier.onFocusChanged(remember(onFocusChangeListener) {
            // remember keyed on the listener keeps the same wrapper across recompositions and
            // builds a new one only when the listener changes.
            SearchBarFocusChangeLambda(onFocusChangeListener)
        }).background(colours.primary.onPrimaryColor).padding(LocalTWValues.current.literals.padding).fillMaxWidth(),
        singleLine = false,
        maxLines = 1,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        textStyle = getFootnoteTextStyle().copy(fontSize = 19.sp, textAlign = TextAlign.Start),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = textFieldBorderColor,
            unfocusedContainerColor = textFieldBorderColor,
            disabledContainerColor = textFieldBorderColor,
            cursorColor = colours.primary.surface,
            focusedBorderColor = textFieldBorderColor,
            unfocusedBorderColor = textFieldBorderColor,
            focusedLeadingIconColor = colours.text.hint,
            focusedTrailingIconColor = colours.text.hint,
            focusedPlaceholderColor = colours.text.hint,
            focusedSupportingTextColor = colours.text.primary,
        ),
        interactionSource = interactionSource,
        placeholder = { SearchBarPlaceholderLambda(languageService) },
        leadingIcon = searchIconLambda,
        trailingIcon = { SearchBarTrailingLambda(interactionSource, searchText, onValueChange) },
    )
}
