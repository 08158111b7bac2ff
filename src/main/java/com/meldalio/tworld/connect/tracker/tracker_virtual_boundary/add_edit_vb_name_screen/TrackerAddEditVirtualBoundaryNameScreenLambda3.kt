/*
 * Draws the add/edit boundary name screen. A full-size Box holds a Column with the title bar, a
 * weighted scrolling list and an optional save button, and places a centred spinner over them
 * while uiState.loading is true. The class keeps only read-only constructor values, so each
 * invocation renders the single uiState snapshot it was built with. It draws nothing on its own;
 * the save click, the title bar and the list rows are all handed the same viewModel and uiState.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

/*This file contains the content of the Add-Edit boundary name screen.
* The structure of the content is as follows:
* 1. Composable function -> customTitleAppBar
* Displays the screen title bar.
* 2. LazyColumn -> TrackerAddEditVirtualBoundaryNameScreenLambda3Content
* A scrollable container for the screen content.
* 3. Save Button
* A button to save the boundary, shown only when not editing.
* 4. LoadingIndicator
* Displays a loader while data is loading.*/
internal class TrackerAddEditVirtualBoundaryNameScreenLambda3(
    private val uiState: TrackerAddEditVirtualBoundaryNameScreenState,
    private val colours: TWColours,
    private val viewModel: TrackerAddEditVirtualBoundaryNameViewModel,
    private val literals: Literal,
    private val values: TWValues,
    private val languageService: LanguageService
) {
    /**
     * The operator lets an instance be called like a composable function, for example instance(),
     * from inside another composable.
     */
    @Composable
    operator fun invoke() {

        // The Box is there so the progress indicator can be drawn over the Column;
        // contentAlignment centres any child that does not set its own alignment.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            //Main screen layout
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                // title app bar
                customTitleAppBar(uiState, viewModel, literals)

                // weight(1f) gives the list all the height left after the title bar and the save
                // button, which keeps the button at the bottom. Because padding comes before
                // background, the screen colour fills only the area inside the padding.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .padding(
                            start = literals.horizontalPadding,
                            top = literals.topPadding,
                            end = literals.horizontalPadding,
                            bottom = literals.bottomPadding
                        )
                        .background(colours.screenBackground.main)
                ) {
                    // The list rows get the same uiState snapshot and dependencies as the button,
                    // so both always show the same state.
                    TrackerAddEditVirtualBoundaryNameScreenLambda3Content(
                        values = values,
                        uiState = uiState,
                        colours = colours,
                        literals = literals,
                        languageService = languageService,
                        viewModel = viewModel
                    )
                }

                // save button (only visible when not editing)
                if (!uiState.isFromEdit) {
                    // In edit mode this whole block is left out rather than disabled, and the list
                    // then takes the freed height through its weight.
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .background(colours.screenBackground.main)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // isSaveButtonEnabled only picks the colours here: the primary colour when
                        // true, and Color.Unspecified for the container when false. The click
                        // always goes to buttonClick with the current viewModel and uiState.
                        Button(
                            onClick = { buttonClick(viewModel, uiState) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(literals.buttonPadding),
                            shape = RoundedCornerShape(literals.cornerRadius),
                            colors = if (uiState.isSaveButtonEnabled)
                                ButtonDefaults.buttonColors(
                                    containerColor = colours.primary.main,
                                    contentColor = colours.card.main
                                )
                            else
                                ButtonDefaults.buttonColors(
                                    containerColor = Color.Unspecified,
                                    contentColor = colours.card.main
                                ),
                            contentPadding = PaddingValues(literals.buttonContentPadding)
                        ) {
                            // Only colours are passed, so the button's content does not change
                            // with uiState.
                            ButtonContent(colours)
                        }
                    }
                }
            }

            // The spinner is declared after the Column, so it is drawn on top of it. The content
            // underneath stays in place while loading.
            if (uiState.loading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colours.primary.main
                )
            }
        }
    }
}
