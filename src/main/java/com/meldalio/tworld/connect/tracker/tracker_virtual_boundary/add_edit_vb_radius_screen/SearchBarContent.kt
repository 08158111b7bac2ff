/*
 * Renders a single-line outlined search field whose text is owned by the caller: each edit is
 * passed out through onValueChange and comes back in as searchText. Focus is reported two ways:
 * onFocusChanged hands every FocusState to the caller, while the trailing clear icon reads focus
 * from the same interactionSource the field itself uses. The clear icon writes an empty value
 * through that same onValueChange path, so the caller sees clearing as an ordinary edit. Colours
 * come from the theme object passed in, and the placeholder text comes from the language service.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.Unit

/**
 * The field shows only searchText, so nothing typed appears on screen until the caller stores the
 * value it receives through onValueChange and passes it back.
 */
@Composable
internal fun SearchBarContent(
    colours: TWColours,
    onFocusChangeListener: (FocusState) -> Unit,
    searchText: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    interactionSource: MutableInteractionSource,
    languageService: LanguageService
) {
    // Modifier order matters here: the background is applied before the padding, so the padding
    // area is also painted onPrimaryColor, and fillMaxWidth then stretches the field across the
    // full width minus that padding.
    OutlinedTextField(
        value = searchText,
        onValueChange = { onValueChange(it) },
        enabled = true,
        modifier = Modifier
            .onFocusChanged { onFocusChangeListener(it) }
            .background(colours.primary.onPrimaryColor)
            .padding(LocalTWValues.current.literals.searchBarPadding)
            .fillMaxWidth(),
        textStyle = getFootnoteTextStyle().copy(
            fontSize = 19.sp,
            textAlign = TextAlign.Start
        ),
        placeholder = { Text(text = languageService.getFormattedString(R.string.tracker_add_vr_radius_search_bar_place_holder)) },
        leadingIcon = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null
            )
        },
        trailingIcon = {
            val isFocused by interactionSource.collectIsFocusedAsState()
            // The clear icon is only shown while the field has text and focus
            val isSearchIconVisible = (searchText.text.isNotEmpty()) && isFocused
            if (isSearchIconVisible) {
                // The icon is composed only while it is visible, so its click target disappears as
                // soon as the text becomes empty or focus leaves the field.
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // A new TextFieldValue with empty text also puts the selection back at
                        // index 0, and because it goes through onValueChange the caller handles it
                        // exactly like typed input.
                        onValueChange(TextFieldValue(""))
                    }
                )
            }
        },
        interactionSource = interactionSource,
        maxLines = 1,
        keyboardOptions = KeyboardOptions(),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colours.primary.baseColor,
            unfocusedContainerColor = colours.primary.baseColor,
            disabledContainerColor = colours.primary.baseColor,
            cursorColor = colours.primary.accentColor,
            focusedBorderColor = colours.primary.baseColor,
            unfocusedBorderColor = colours.primary.accentColor,
            focusedLeadingIconColor = colours.text.surface,
            focusedTrailingIconColor = colours.text.surface,
            focusedPlaceholderColor = colours.text.surface,
            focusedSupportingTextColor = colours.text.error
        ),
    )
}
