/*
 * Builds the screen for placing a circular virtual boundary on a map. An outer column holds a
 * weighted upper column with the title bar, search bar, shadow and a box. The box stacks the map,
 * the radius circle, the dialogs and, while searching, the results list. Under the upper column, a
 * bottom section with the address text and the next button appears only when neither search nor
 * savedVBClicked is active. Everything is read from state, and user input reaches model through
 * the handler objects built here.
 */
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
import androidx.activity.ComponentActivity
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import com.google.android.libraries.places.api.model.AutocompletePrediction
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

    // Top and bottom padding come from the status bar and navigation bar insets, so the content
    // stays clear of the system bars in both directions.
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

        // The weight of 1f lets this column take whatever height is left after the bottom section
        // is measured. When that section is not composed, the column fills the whole outer column.
        Column(modifier = Modifier.fillMaxSize().weight(1f, fill = true)) {
            // Custom top app bar
            TrackerCustomTitleAppBar(state, model, literal,)

            // Search bar
            SearchBar(
                searchText = state.locationSearchText,
                interactionSource = interactionSource,
                viewModel = model,
                onValueChange = SearchTextChangeHandler(model, isFocused),
                onFocusChangeListener = FocusSearchHandler(model)
            )

            // This flag is read once and drives two things: the shadow colour and whether the
            // results overlay covers the map.
            val showSearchContent = state.showSearchView

            // Only the colour differs between the two branches: primary while searching, divider
            // otherwise. Alpha and height are the same in both.
            if (showSearchContent){
                SerachBarBottomShadow(colours.primary.baseColor, alpha = 0.15f, height = literal.shadowHeight)
            } else {
                SerachBarBottomShadow(colours.divider.color, alpha = 0.15f, height = literal.shadowHeight)
            }

            // Box children are drawn in order, so each later child sits above the earlier ones:
            // map, then circle, then dialogs, then the search overlay.
            Box(modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center) {
                Timber.d("###### Else Block")

                // The map and the dialog each get their own OnEventReference wrapping the same
                // model, so both send their events to that model.
                GoogleMapUI(uiState = state, values = values,
                    colors = colours, viewModel = model, handleAction = OnEventReference(model))

                // The circle is drawn from state.radius above the map. Because the box centres its
                // content, the circle sits at the centre of the map area.
                DrawGeoCircletoVb(state.radius, values, colours, model, languageService)

                // The current context is cast to ComponentActivity without a check, so this screen
                // must be hosted in a ComponentActivity context or the cast throws.
                VBShowDialog(
                    state = state,
                    onEvent = OnEventReference(model),
                    activity = LocalContext.current as ComponentActivity,
                    languageService = languageService
                )

                // Search results overlay
                if (showSearchContent) {
                    // The opaque surface background fills the whole box, so while search is shown
                    // it hides the map, the circle and the dialogs beneath it.
                    Column(modifier = Modifier
                        .background(colours.screenBackground.surfaceColor, shape = RectangleShape)
                        .fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally) {
                        // Only AutocompletePrediction items are passed on. Results of any other
                        // type are dropped, and the list is empty if none match.
                        TrackerSearchResultListUI(
                            searchList = state.locationSearchResult.filterIsInstance<AutocompletePrediction>(),
                            onPlaceSelected = LocationSelectedHandler(focusManager, model)
                        )
                    }
                }
            }
        }

        // The bottom section is shown only when no search results are showing and savedVBClicked is
        // false. Otherwise the weighted column takes the full height.
        val showSearchView = state.showSearchView
        if (!showSearchView) {
            if (!state.savedVBClicked) {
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

                    // The address label is fetched through languageService by numeric resource id
                    // and shown above the button.
                    val addressNameString: String = languageService.getFormattedString(2132021323)
                    val smallTextStyle = getSmallTextStyle()

                    Text(
                        text = addressNameString,
                        modifier = Modifier.wrapContentWidth(),
                        style = smallTextStyle.copy(color = colours.text.color)
                    )

                    //Next
                    if (!state.isFromEdit){
                        // The click sends the next event with the device id of the current state.
                        // The enabled flag follows state.isNextButtonEnabled.
                        Button(
                            onClick = NextButtonAction(model, state),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = literal.buttonTopSpacing),
                            enabled = state.isNextButtonEnabled,
                            shape = RoundedCornerShape(size = literal.cornerRadius),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colours.primary.baseColor,
                                contentColor = colours.card.background,
                                disabledContainerColor = Color.Unspecified,
                                disabledContentColor = colours.card.background
                            ),
                            contentPadding = PaddingValues(literal.buttonContentPadding),
                        ) {
                            // The label colour is card.background, the same value the button uses
                            // as its content colour in both the enabled and disabled states.
                            Text(
                                text = languageService.getFormattedString(R.string.next),
                                color = colours.card.background
                            )
                        }
                    }

                }
            }
        }

    }
}
