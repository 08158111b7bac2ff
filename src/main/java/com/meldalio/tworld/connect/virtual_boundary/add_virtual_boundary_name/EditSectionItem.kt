/*
 * Renders the lazy-list item that holds the delete control for a virtual boundary: a spacer, then
 * a centred column with an icon button and a label beneath it. The button's click is wired to an
 * action that asks the view model to show the delete confirmation dialog, so deletion happens
 * further down that path and not here. The item decides what to show only from the screen state
 * passed to its constructor, so a changed state takes effect only through a new instance.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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

class EditSectionItem(
    private val uiState: AddVirtualBoundaryNameScreenState,
    private val values: TWValues,
    private val literals: Literal,
    private val languageService: LanguageService,
    private val colours: TWColours,
    private val viewModel: AddVirtualBoundaryNameViewModel
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope
    ) {
        // The delete action is only offered when an existing boundary is edited
        if (uiState.isFromEdit) {
            // The spacer height comes from values.literals, while the column padding below uses
            // the separately injected literals; both read contentSpacing.
            Spacer(Modifier.height(values.literals.contentSpacing))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(literals.contentSpacing),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IconButton(
                    onClick = ShowDeleteConfirmationDialogAction(viewModel),
                    content = BackIconContent(
                        languageService,
                        colours
                    )
                )
                // The label reuses the icon's description text and is drawn at 14 sp in the
                // destructive text colour.
                LabelText(
                    languageService.getFormattedString(2132021293),
                    14.sp,
                    colours.text.destructive,
                    1
                )
            }
        }
    }


}
