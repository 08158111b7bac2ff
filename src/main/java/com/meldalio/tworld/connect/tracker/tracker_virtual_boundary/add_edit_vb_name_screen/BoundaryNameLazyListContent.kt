/*
 * Builds the content of the boundary-name lazy list as a function object over LazyListScope, so it
 * can be passed wherever a lazy list content lambda is expected. It adds two items in order: a
 * header item, then an item that, only when the screen state is an edit, shows a trash icon button
 * with a "Delete" label under it. Pressing the icon asks the view model to show a delete
 * confirmation dialog. The state, colours and view model given to the constructor are read when
 * each item composes.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

private class BoundaryNameLazyListContent(
    private val values: TWValues,
    private val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    private val colours: TWColours,
    private val literals: Literal,
    private val languageService: LanguageService,
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // The header gets the same state, styling and view model as the rest of the list.
        lazyColumn.item { boundaryNameHeader(values, uiState, colours, literals, languageService, viewModel) }
        lazyColumn.item {
            // When isFromEdit is false, the second item is still added but composes nothing, so
            // the list always holds two items.
            if (uiState.isFromEdit) {
                Spacer(modifier = Modifier.height(values.literals.spacing))
                Column(
                    modifier = Modifier.fillMaxWidth(1f).padding(literals.spacing),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The click only calls showDeleteConfirmationAlertDialog; nothing is removed
                    // from within this item.
                    IconButton(
                        onClick = { viewModel.showDeleteConfirmationAlertDialog() },
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_trash),
                            contentDescription = languageService.getFormattedString(R.string.new_opengraph_orange_icon),
                            tint = colours.imagesTint.tint
                        )
                    }
                    // The label sits below the icon and is centred with it, because both are
                    // children of the same centred Column.
                    customTextView(
                        text = "Delete",
                        textSize = 14.sp,
                        color = colours.text.normal,
                        1,
                    )
                }
            }
        }
    }
}
