/*
 * Lays out the screen for naming a virtual boundary: a top bar, a scrolling list with the name
 * field and a note below it, an optional save button pinned at the bottom, and a progress spinner
 * over everything while loading. Everything shown is read from the uiState passed in. The
 * composables keep no state of their own, so the screen changes only when the caller supplies a
 * new state. User input leaves only as calls on the view model: name edits go to
 * onBoundaryNameChanged and taps go to onSaveClick.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_name

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
fun AddVirtualBoundaryNameScreenContent(
    uiState: AddVirtualBoundaryNameScreenState,
    colours: TWColours,
    viewModel: AddVirtualBoundaryNameViewModel,
    literals: Literal,
    values: TWValues,
    languageService: LanguageService
) {
    // The Box lets the spinner be drawn over the Column rather than taking a slot in its vertical
    // stack.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            AddVirtualBoundaryNameTopBar(uiState, viewModel, literals)
            // weight(1f) gives the list only the height left after the top bar and save area,
            // which keeps the button at the bottom. Padding comes before background, so the
            // surface colour fills only the inset area.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(
                        literals.screenHorizontalPadding,
                        literals.listTopPadding,
                        literals.screenHorizontalPadding,
                        literals.listBottomPadding
                    )
                    .background(colours.background.surface)
            ) {
                addVirtualBoundaryNameItems(values, uiState, languageService, colours, literals, viewModel)
            }
            // When the button is hidden, the whole button area is left out of the layout, and the
            // weighted list takes the freed height.
            if (!uiState.isSaveButtonHidden) {
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(colours.background.surface)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The click hands the view model the same uiState this composition was drawn
                    // from.
                    Button(
                        onClick = { viewModel.onSaveClick(uiState) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(literals.buttonPadding),
                        shape = RoundedCornerShape(literals.buttonCornerRadius),
                        // Primary background only while saving is possible
                        colors = if (uiState.isSaveButtonEnabled) {
                            ButtonDefaults.buttonColors(
                                containerColor = colours.primary.baseColor,
                                contentColor = colours.card.baseColor
                            )
                        } else {
                            // Only the container changes to gray when saving is not possible; the
                            // content colour is the same in both branches.
                            ButtonDefaults.buttonColors(
                                containerColor = Color.Gray,
                                contentColor = colours.card.baseColor
                            )
                        },
                        contentPadding = PaddingValues(literals.buttonContentPadding)
                    ) {
                        // The text colour is set directly to the same value as the button's
                        // contentColor.
                        Text(
                            text = languageService.getFormattedString(R.string.add_vb_name_save),
                            color = colours.card.baseColor
                        )
                    }
                }
            }
        }
        // Loading indicator drawn above the content
        if (uiState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colours.primary.baseColor
            )
        }
    }
}

/**
 * This is an extension on LazyListScope so it can add list items. It adds exactly two: the name
 * field and a text line under it.
 */
private fun LazyListScope.addVirtualBoundaryNameItems(
    values: TWValues,
    uiState: AddVirtualBoundaryNameScreenState,
    languageService: LanguageService,
    colours: TWColours,
    literals: Literal,
    viewModel: AddVirtualBoundaryNameViewModel
) {
    item {
        // isError is the inverse of isSaveButtonEnabled, so the field shows its error border
        // exactly when the save button turns gray.
        BoundaryNameOutLineTextField(
            colours = colours,
            boundaryName = uiState.boundaryName,
            onValueChange = { it ->
                viewModel.onBoundaryNameChanged(it)
            },
            isError = !uiState.isSaveButtonEnabled,
            languageService = languageService
        )
    }
    item {
        // The top padding reuses listTopPadding to separate this text from the field above.
        Text(
            text = languageService.getFormattedString(2132021286),
            modifier = Modifier
                .padding(top = literals.listTopPadding)
        )
    }
}
