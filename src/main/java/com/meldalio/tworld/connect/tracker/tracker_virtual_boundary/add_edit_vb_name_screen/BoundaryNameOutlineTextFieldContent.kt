/*
 * Renders a one-line outlined text field for a boundary name that the caller controls entirely.
 * The text shown is the boundaryName passed in, and every edit, including the clear action, goes
 * out through onValueChange rather than being stored here. A new value therefore only appears once
 * the caller builds the class again with it. Colours come from TWColours, and the label and
 * placeholder come from LanguageService string lookups. isError switches the border to the error
 * colour.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Holds the field's inputs as fixed constructor values, and invoke() is composable, so the
 * instance is called like a function: BoundaryNameOutlineTextFieldContent(...)().
 */
@Suppress("LongParameterList")
internal class BoundaryNameOutlineTextFieldContent(
    private val colours: TWColours,
    private val boundaryName: TextFieldValue,
    private val onValueChange: (value: TextFieldValue) -> Unit,
    private val isError: Boolean,
    private val languageService: LanguageService
) {

    @Composable
    operator fun invoke() {
        // Border, label and text use the surface colour both focused and unfocused, so focus is
        // marked only by the accent cursor, and only the error state changes the border.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(1f),
            value = boundaryName,
            onValueChange = onValueChange,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = colours.text.surface,
                unfocusedBorderColor = colours.text.surface,
                errorBorderColor = colours.text.error,
                cursorColor = colours.primary.accentColor,
                focusedLabelColor = colours.text.surface,
                unfocusedLabelColor = colours.text.surface,
                unfocusedTextColor = colours.text.surface,
                focusedTextColor = colours.text.surface,
                focusedPlaceholderColor = colours.text.placeholder,
            ),

            textStyle = getFootnoteTextStyle().copy(
                fontSize = 15.sp,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium,
            ),
            singleLine = true,
            maxLines = 1,
            label = {
                Text(
                    text = languageService.getFormattedString(R.string.boundary_creation_name_placeholder)
                )
            },
            placeholder = {
                Text(
                    text = languageService.getFormattedString(R.string.boundary_name_display_name)
                )
            },


            trailingIcon = {
                if (boundaryName.text.isNotEmpty()) {
                    // The clear icon is drawn only while the text is non-empty, so an empty field
                    // shows no trailing icon at all.
                    Icon(
                        modifier = Modifier.clickable {
                            // A fresh TextFieldValue holds empty text with the cursor at 0. For
                            // example, "Home" is tapped, the caller stores the empty value, and on
                            // recomposition the field is empty and this icon disappears.
                            onValueChange(TextFieldValue(""))
                        },
                        imageVector = Icons.Filled.Clear,
                        contentDescription = null
                    )
                }
            },
            isError = isError
        )
    }
}
