/*
 * Draws the add/edit screen for a virtual boundary name as a composable function object: a title
 * bar, a scrolling list of two sections, an optional save button below the list, and a loading
 * spinner over everything. The content reads the uiState given at construction, and user actions
 * go to viewModel. On a save click the code calls prepareSave and validateInput, then sends the
 * save event and an analytics event only if isSaveEnabled is true. Strings come from
 * languageService, and sizes and colours come from literals and colours.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class KwAddEditVirtualBoundaryNameContent(
    private val values : TWValues,
    private val uiState : KwAddEditVirtualBoundaryNameScreenState,
    private val languageService: LanguageService,
    private val colours : TWColours,
    private val literals:Literal,
    private val viewModel: KwAddEditVirtualBoundaryNameViewModel

) : @Composable () -> Unit {
    @Composable
    override fun invoke() {


        // A Box draws its children in order, so the progress indicator declared after the Column
        // is drawn on top of the form, not beside it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,

            )
        {
            Column (
                modifier = Modifier
                    .fillMaxSize(),

                verticalArrangement = Arrangement.Top,

                horizontalAlignment = Alignment.Start
            ){
                // The title bar comes first in the Column, so it stays above the scrolling list
                // and does not scroll with it.
                CustomTitleAppBar(
                    uiState,
                    viewModel,
                    literals
                )



                // Inside a Column, weight(1f) gives the list only the height left after the
                // save-button column is measured, which keeps the button visible at the bottom.
                // Without it, fillMaxSize would push the button off screen.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .padding(
                            start = literals.screenHorizontalPadding,
                            top = literals.screenTopPadding,
                            end = literals.screenHorizontalPadding,
                            bottom = literals.screenBottomPadding,
                        )
                        .background(
                            colours.screenBackground.color
                        ),

                    ) {
                    // Both items get the same dependencies, so each section reads the same uiState
                    // and reports to the same viewModel.
                    item {
                        KwAddEditVirtualBoundaryNameListItemOne(
                            values,
                            uiState,
                            languageService,
                            colours,
                            literals = literals,
                            viewModel
                        )
                    }
                    item {
                        KwAddEditVirtualBoundaryNameListItemTwo(uiState,values,literals,languageService,colours,viewModel)

                    }
                }
                // When isSaveButtonHidden is true, the whole bottom column is left out and the
                // weighted list gets the full remaining height.
                if (!uiState.isSaveButtonHidden) {
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .background(
                                colours.screenBackground.color
                            )
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The button has no enabled flag, so it takes every click. The
                        // isSaveEnabled check inside onClick is what stops a disabled-looking
                        // button from saving. prepareSave and validateInput run on every click,
                        // before the flag is read.
                        Button(
                            onClick = {
                                viewModel.prepareSave()
                                viewModel.validateInput()

                                if (uiState.isSaveEnabled) {
                                    // The save event goes out before the analytics event. Both are
                                    // sent only when isSaveEnabled is true at click time, and a
                                    // click with it false sends neither.
                                    viewModel.onEvent(KwAddEditVirtualBoundaryNameEvent.OnSaveButtonClicked())
                                    viewModel.onEvent(
                                        KwAddEditVirtualBoundaryNameEvent.OnAnalyticsEvent(
                                            "Add New Boundary Save Click",
                                            "Button Click",
                                            "Save",
                                            "Add New Boundary",
                                            mapOf(
                                                "sub_section" to "Kids",
                                                "click_to_action" to "1",
                                            ),
                                        ),
                                    )


                                }


                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(literals.buttonPadding),

                            shape = RoundedCornerShape(literals.buttonCornerRadius),
                            colors = if (uiState.isSaveEnabled) {
                                // Only the look depends on isSaveEnabled: the primary base
                                // container when enabled, and Color.Unspecified when not.
                                ButtonDefaults.buttonColors(
                                    containerColor = colours.primary.base,
                                    contentColor = colours.card.background,
                                )
                            } else ButtonDefaults.buttonColors(
                                containerColor = Color.Unspecified,
                                contentColor = colours.card.background,
                            ),
                            contentPadding = PaddingValues(
                                literals.buttonContentPadding
                            )
                        ) {
                            Text(
                                text = languageService.getFormattedString(R.string.txt_add_modify_boundary),
                                style = getMediumTextStyle().copy(color = colours.text.button, fontWeight = FontWeight.Bold)
                            )
                        }
                    }
                }
            }

            // The spinner shows only while isLoading is true and is centred over the whole screen,
            // while the form stays composed underneath.
            if (uiState.isLoading) {
                CircularProgressIndicator(
                    modifier =
                    Modifier
                        .align(Alignment.Center),
                    color = colours.primary.base,
                )
            }
        }

    }


}
