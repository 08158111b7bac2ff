/*
 * Adds a centred delete control below the form, but only while uiState.isFromEdit is true. The
 * control is an icon button whose click handler comes from DeleteClickAction, with a text label
 * under it that uses the same localized delete string as the icon.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun TimeRangeItem(
    uiState: KwAddEditVirtualBoundaryNameScreenState,
    literals: Literal,
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService,
    viewModel: KwAddEditVirtualBoundaryNameViewModel
) {
    // When isFromEdit is false, neither the spacer nor the column is composed, so this item takes
    // up no space on the screen.
    if (uiState.isFromEdit) {
        Spacer(modifier = Modifier.height(values.margins.medium))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(values.margins.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // DeleteClickAction runs during composition only to build the lambda. The dialog call
            // and the analytics event happen only when the button is tapped.
            IconButton(onClick = DeleteClickAction(viewModel), content = { DeleteIconContent(languageService, colours) })
            CustomTextView(languageService.getFormattedString(R.string.msg_delete), 14.sp, colours.text.accent, 1)
        }
    }
}
