/*
 * Draws the single-line outlined input for the boundary name, with label and placeholder strings
 * resolved through languageService and a clear icon at the end. The field holds no value itself:
 * the caller owns the TextFieldValue, and every change, including clearing, goes back through
 * onValueChange. Error state only switches the border to colours.text.error; the other colours
 * come from the colours passed in.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun BoundaryNameOutLineTextField(
    colours: TWColours,
    boundaryName: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    isError: Boolean,
    languageService: LanguageService
) {
    // The footnote style is copied with size, weight and alignment overridden; its other
    // attributes are kept.
    val style: TextStyle = getFootnoteTextStyle().copy(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Start
    )
    OutlinedTextField(
        value = boundaryName,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = {
            Text(text = languageService.getFormattedString(2132021287))
        },
        textStyle = style,
        placeholder = {
            Text(text = languageService.getFormattedString(2132021285))
        },
        trailingIcon = {
            if (boundaryName.text.isNotEmpty()) {
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = null,
                    modifier = Modifier.clickable { onValueChange(TextFieldValue("")) }
                )
            }
        },
        isError = isError,
        singleLine = true,
        maxLines = 1,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colours.text.surface,
            unfocusedTextColor = colours.text.surface,
            cursorColor = colours.primary.baseColor,
            focusedBorderColor = colours.text.surface,
            unfocusedBorderColor = colours.text.surface,
            errorBorderColor = colours.text.error,
            focusedLabelColor = colours.text.surface,
            unfocusedLabelColor = colours.text.surface,
            focusedPlaceholderColor = colours.text.surfaceVariant
        )
    )
}
