/*
 * Builds the add-virtual-boundary screen from uiState. The top area holds an app bar, a search bar
 * and a map with a radius circle, and the bottom area holds a text and a save button. The map is
 * always composed. A saved-boundaries list and a search-results list are stacked over it in the
 * same Box when uiState.savedVBClicked or uiState.showSearchView is true. The body only reads
 * uiState and passes user actions to the viewModel through small handler objects. The bottom area
 * is left out while either overlay is shown.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.R
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import timber.log.Timber

/**
 * Takes every dependency as a constructor field so that invoke needs no parameters. invoke reads
 * uiState again on each recomposition.
 */
class KwAddVirtualBoundaryRadiusScreenBody(private val uiState: KwAddVirtualBoundaryRadiusScreenState,
                                           private val literals: Literal,
                                           private val colours: TWColours,
                                           private val viewModel: KwAddVirtualBoundaryRadiusViewModel,
                                           private val interactionSource: MutableInteractionSource,
                                           private val isFocused: State<Boolean>,
                                           private val values: TWValues,
                                           private val languageService: LanguageService,
                                           private val activity: ComponentActivity,
                                           private val focusManager: FocusManager) {
    @Composable
    operator fun invoke() {
        // Pads by the status-bar top inset and the navigation-bar bottom inset so that content
        // stays clear of the system bars.
        Column(
            modifier = Modifier
                .padding(
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            // weight(1f) gives this column only the height left after the unweighted bottom column
            // is measured, so the disclaimer and button always get room below it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                // The search bar gets the current query text and handler objects. These handlers
                // are built anew on every recomposition, and each wraps the same viewModel; the
                // text-change handler also holds the isFocused state.
                KWCustomTitleAppBar(uiState, viewModel, literals)
                searchBar(
                    uiState.locationSearchText, interactionSource, viewModel,
                    KwAddVirtualBoundaryRadiusSearchTextChangeHandler(viewModel, isFocused),
                    KwAddVirtualBoundaryRadiusFocusHandler(viewModel)
                )
                // Only the shadow colour depends on search mode: the primary colour while
                // searching, the divider colour otherwise. Alpha 0.15 and literals.shadowHeight
                // are the same in both branches.
                if (uiState.showSearchView) {
                    searchBarBottomShadow(
                        colours.primary.baseColor,
                        0.15f,
                        literals.shadowHeight
                    )
                } else {
                    searchBarBottomShadow(
                        colours.divider.color,
                        0.15f,
                        literals.shadowHeight
                    )
                }
                // Box draws its children in order, each over the last: map, radius circle,
                // saved-list overlay, then search-results overlay. If both flags are true, the
                // search results cover the saved list.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Timber.d("###### Else Block")
                    googleMapUi(uiState, values, colours, viewModel, KwAddVirtualBoundaryRadiusEventForwarder(viewModel))
                    // The circle comes from uiState.radius and is drawn after the map so that it
                    // sits on top, aligned to the Box centre.
                    DrawGeoCircletoVb(
                        uiState.radius,
                        values,
                        colours,
                        viewModel,
                        languageService
                    )
                    if (uiState.savedVBClicked) {
                        // An opaque, full-size surface background hides the map and circle while
                        // the saved boundaries are listed.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(LocalThemeHolder.current.colours().screenBackground.surfaceColor)
                                .padding(
                                    horizontal = LocalTWValues.current.literals.spacing,
                                    vertical = LocalTWValues.current.literals.verticalPadding
                                )
                        ) {
                            Spacer(
                                modifier = Modifier.height(
                                    LocalTWValues.current.literals.verticalSpacer
                                )
                            )
                            showHeading()
                            // There are three cases. A non-null empty list shows the empty footer.
                            // A null list falls to the else branch and becomes an empty ArrayList,
                            // so it never reaches the empty footer. A non-empty list is passed as
                            // it is.
                            if (uiState.kwVirtualBoundariesList != null && uiState.kwVirtualBoundariesList!!.isEmpty()) {
                                showEmptyFooterData()
                            } else {
                                showInfoTextView(
                                    Modifier,
                                    viewModel,
                                    activity,
                                    uiState,
                                    uiState.kwVirtualBoundariesList ?: arrayListOf<GeofenceResponse>()
                                )
                            }
                        }
                    }
                    if (uiState.showSearchView) {
                        // A full-size surface background makes the results hide everything drawn
                        // before them in the Box.
                        Column(
                            modifier = Modifier
                                .background(colours.screenBackground.surfaceColor, RectangleShape)
                                .fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Choosing a result goes through a handler that holds both the
                            // focusManager and the viewModel.
                            KwSearchResultListUI(uiState.locationSearchResult, KwAddVirtualBoundaryRadiusPlaceSelectionHandler(focusManager, viewModel))
                        }
                    }
                }
            }
            // Disclaimer and save button, hidden while searching or listing saved boundaries
            if (!uiState.showSearchView && !uiState.savedVBClicked) {
                // Padding comes before background in the chain, so the surface colour fills only
                // the area inside the padding.
                Column(
                    modifier = Modifier
                        .padding(
                            literals.horizontalPadding,
                            literals.verticalPadding,
                            literals.horizontalPadding,
                            literals.verticalPadding
                        )
                        .wrapContentHeight()
                        .background(colours.screenBackground.surfaceColor)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = languageService.getFormattedString(2132021323),
                        modifier = Modifier.wrapContentSize(),
                        style = bodyTextStyle().copy(color = colours.text.color)
                    )
                    // When uiState.isFromEdit is true the save button is not composed at all, and
                    // only the text stays.
                    if (!uiState.isFromEdit) {
                        // enabled follows uiState.isNextButtonEnabled. When it is false the
                        // container turns light grey and the content keeps the card background
                        // colour.
                        Button(
                            onClick = KwAddVirtualBoundaryRadiusNextButtonHandler(viewModel, uiState),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = literals.spacing),
                            enabled = uiState.isNextButtonEnabled,
                            shape = RoundedCornerShape(literals.cornerRadius),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colours.primary.baseColor,
                                contentColor = colours.card.background,
                                disabledContainerColor = Color.LightGray,
                                disabledContentColor = colours.card.background
                            ),
                            contentPadding = PaddingValues(literals.buttonContentPadding)
                        ) {
                            Text(
                                text = languageService.getFormattedString(R.string.kw_add_virtual_boundary_save),
                                color = colours.card.background
                            )
                        }
                    }
                }
            }
        }
    }
}
