package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

import timber.log.Timber

/**
 * Content of the add virtual boundary radius screen.
 */
@Composable
fun AddVirtualBoundaryRadiusScreen(state: TrackerAddVirtualBoundaryRadiusScreenState,
                             literal: Literal,
                             colours: TWColours,
                             model: TrackerAddVirtualBoundaryRadiusViewModel,
                             interactionSource: MutableInteractionSource,
                             isFocused: State<Boolean>,
                             values: TWValues,
                             languageService: LanguageService,
                             focusManager: FocusManager){

    // Top and bottom padding come from the status bar and navigation bar insets, so the app bar
    // and the bottom section are never drawn under the system bars.
    Column(modifier = Modifier
        .padding(
            top = WindowInsets.statusBars
                .asPaddingValues()
                .calculateTopPadding(),
            bottom = WindowInsets.navigationBars
                .asPaddingValues()
                .calculateBottomPadding(),
        )
        .fillMaxSize()) {

        // The weight gives this column all the height the unweighted bottom section leaves over.
        // That section is measured first at its own height.
        Column(modifier = Modifier.fillMaxSize().weight(1f, fill = true)) {
            // Custom top app bar
            TrackerCustomTitleAppBar(state, model, literal,)

            // Search bar
            searchBar(
                searchText = state.searchText,
                interactionSource = interactionSource,
                trackerVMAddVB = model,
                isFocused = { isFocused.value },
                updateDoneButton = { model.updateDoneButtonState() }
            )

            val showSearchContent = state.showSearchResults

            // Only the shadow colour changes with the results state. It uses the primary colour
            // while results show and the divider colour otherwise, with the same alpha and height
            // in both cases.
            if (showSearchContent){
                searchBarBottomShadow(colours.primary.backgroundColor, shadowAlpha = 0.15f, shadowHeight = literal.shadowHeight)
            } else {
                searchBarBottomShadow(colours.divider.contentColor, shadowAlpha = 0.15f, shadowHeight = literal.shadowHeight)
            }

            // Box children stack in call order: the map, then the dialog, then the results
            // overlay. When the overlay is shown it covers the map.
            Box(modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center) {
                Timber.d("###### Else Block")

                googleMapUi(state = state, values = values,
                    darkColours = colours, viewModel = model, onMapLoaded = { model.onMapLoaded() })

                vbShowDialog(
                    showBoundaryErrorDialog = state.showBoundaryErrorDialog,
                    values = values,
                    colours = colours,
                    trackerVMAddVB = model,
                    languageService = languageService
                )

                // Search results overlay
                if (showSearchContent) {
                    // The overlay fills the whole box with the surface colour, so the map is
                    // hidden while results are listed.
                    Column(modifier = Modifier
                        .background(colours.screenBackground.surfaceColor, shape = RectangleShape)
                        .fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        // Focus is cleared before the model receives the chosen address.
                        trackerSearchResultList(
                            items = state.searchResults,
                            onAddressClick = {address ->
                                focusManager.clearFocus()
                                model.onAddressClick(address!!)
                            }
                        )
                    }
                }
            }
        }

        // The bottom section is shown only when no search results are showing and hideBottomBar is
        // false. Otherwise the weighted column takes the full height.
        val showSearchView = state.showSearchResults
        if (!showSearchView) {
            if (!state.hideBottomBar) {
                // Bottom section: address text and next button
                Column(modifier = Modifier
                    .padding(
                        horizontal = literal.screenHorizontalPadding,
                        vertical = literal.screenVerticalPadding
                    )
                    .wrapContentHeight()
                    .background(colours.screenBackground.surfaceColor)
                    .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The label is looked up through languageService by a numeric resource id.
                    val addressNameString: String = languageService.getFormattedString(2132021323)
                    val smallTextStyle = getSmallTextStyle()

                    Text(
                        text = addressNameString,
                        modifier = Modifier.wrapContentWidth(),
                        style = smallTextStyle.copy(color = colours.text.backgroundColor)
                    )

                    //Next
                    if (!state.hideNextButton){
                        // The click hands both the model and the current state back to the model.
                        // The enabled flag follows state.isNextEnabled.
                        Button(
                            onClick = {
                                model.onNextClicked(trackerVMAddVB = model, state = state)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = literal.buttonTopPadding),
                            enabled = state.isNextEnabled,
                            shape = RoundedCornerShape(size = literal.buttonCornerRadius),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colours.primary.backgroundColor,
                                contentColor = colours.card.backgroundColor,
                                disabledContainerColor = Color.Unspecified,
                                disabledContentColor = colours.card.backgroundColor
                            ),
                            contentPadding = PaddingValues(literal.buttonContentPadding),
                        ) {
                            Text(
                                text = languageService.getFormattedString(R.string.next),
                                color = colours.card.backgroundColor
                            )
                        }
                    }

                }
            }
        }

    }
}
