/*
 * Renders the boundary-name input as a single-line Material 3 outlined text field. Its value,
 * error flag and callbacks all come from the constructor, so the caller owns the text state and
 * must pass each value sent to onValueChange back in as boundaryName. Focus changes go out through
 * onFocusChangeListener. The label, placeholder and clear-icon description are looked up through
 * languageService, and colours come from the supplied TWColours.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class BoundaryNameOutlinedTextFieldContent(
    private val onFocusChangeListener: (FocusState) -> Unit,
    private val colours: TWColours,
    private val boundaryName: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val isError: Boolean,
    private val languageService: LanguageService
) {
    @Composable
    fun Content() {
        // Every focus change, whether gaining or losing focus, is passed straight to the caller's
        // listener.
        val textFieldModifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { onFocusChangeListener(it) }
        // The border uses colours.text.surface when focused or unfocused, and switches to
        // colours.text.accent only while isError is true. The placeholder uses surfaceVariant
        // rather than surface.
        val textFieldColors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colours.text.surface,
            unfocusedTextColor = colours.text.surface,
            cursorColor = colours.primary.surface,
            focusedBorderColor = colours.text.surface,
            unfocusedBorderColor = colours.text.surface,
            errorBorderColor = colours.text.accent,
            focusedLabelColor = colours.text.surface,
            unfocusedLabelColor = colours.text.surface,
            focusedPlaceholderColor = colours.text.surfaceVariant
        )

        // Takes the footnote style and changes it to 15sp bold, start-aligned text, which is
        // applied to the entered text.
        val boundaryNameNormalTextStyle =
            getFootnoteTextStyle().copy(
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )

        // Setting singleLine to true already keeps the field to one line, and maxLines = 1 agrees
        // with it.
        OutlinedTextField(
            value = boundaryName,
            onValueChange = onValueChange,
            modifier = textFieldModifier,
            singleLine = true,
            maxLines = 1,
            colors = textFieldColors,
            isError = isError,
            textStyle = boundaryNameNormalTextStyle,
            label = { Text(languageService.getFormattedString(R.string.boundary_name)) },
            placeholder = { Text(languageService.getFormattedString(R.string.type_boundary_name)) },
            trailingIcon = {
                if (boundaryName.text.isNotEmpty()) {
                    // The clear icon is built only while the text is non-empty, so an empty field
                    // shows no trailing icon.
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = languageService.getFormattedString(R.string.clear),
                        modifier = Modifier.clickable {
                            // Clearing goes through onValueChange rather than any local state, so
                            // the field empties only once the caller stores the new value. The new
                            // TextFieldValue also puts the cursor at position 0.
                            onValueChange(TextFieldValue(""))
                        }
                    )
                }
            }
        )
    }
}
