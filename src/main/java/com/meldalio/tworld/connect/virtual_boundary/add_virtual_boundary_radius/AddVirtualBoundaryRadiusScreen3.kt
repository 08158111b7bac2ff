/*
 * Lays out the add-boundary-by-radius screen from values fixed at construction. The upper part is
 * a weighted column with the app bar, the search bar, a coloured shadow and a stacked map area;
 * below it sits a footer with a label and a next button. The single flag uiState.showSearchView
 * decides the shadow colour, whether the search results cover the map and whether the footer
 * exists at all. Each user action goes to a small handler object wrapping viewModel, and invoke
 * must be called from inside a composition.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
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
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Composable body of the radius screen. All state and callbacks come in through the constructor,
 * and the layout branches on uiState.showSearchView.
 */
internal class AddVirtualBoundaryRadiusScreen3(
    private val uiState: AddVirtualBoundaryRadiusScreenState,
    private val literals: Literal,
    private val colours: TWColours,
    private val viewModel: AddVirtualBoundaryRadiusViewModel,
    private val interactionSource: MutableInteractionSource,
    private val isFocused: State<Boolean>,
    private val values: TWValues,
    private val languageService: LanguageService,
    private val focusManager: FocusManager
) {

    /**
     * Holds no remembered state, and every branch is read from uiState on each call, so a changed
     * screen state reaches the layout only through the uiState this instance was built with.
     */
    @Composable
    operator fun invoke() {
        // Screen column, padded by the top and bottom window insets
        Column(
            modifier = Modifier
                .padding(
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
                .fillMaxSize()
        ) {
            // Weighted column holding the input and the content below it
            Column(modifier = Modifier.fillMaxWidth().weight(1f, fill = true)) {
                CustomTitleAppBar(uiState, viewModel, literals)
                // Both handler objects are created anew on each recomposition, and only the
                // text-change handler is given the isFocused State alongside viewModel.
                SearchBar(
                    uiState.locationSearchText, interactionSource, viewModel,
                    SearchTextChangedHandler(viewModel, isFocused),
                    SearchFocusHandler(viewModel)
                )
                // inputFocused is only a local copy of uiState.showSearchView, and the footer
                // below reads the field directly, so both always agree. For example,
                // showSearchView = true gives the primary-coloured shadow, the results overlay and
                // no footer, while false gives the divider-coloured shadow, the bare map and the
                // footer.
                val inputFocused = uiState.showSearchView
                // Only the colour differs: accent while focused, neutral otherwise. Alpha and height
                // stay the same.
                if (inputFocused) {
                    BottomShadow(colours.primary.baseColor, 0.15f, literals.shadowHeight)
                } else {
                    BottomShadow(colours.divider.color, 0.15f, literals.shadowHeight)
                }

                // Box with the radius content and, while the input is focused, the suggestions
                Box(modifier = Modifier.fillMaxSize()) {
                    // Box children are drawn in declaration order, so the map sits at the bottom,
                    // the circle for uiState.radius is drawn over it, and the results column, when
                    // present, is drawn on top of both.
                    GoogleMapUI(uiState, values, colours, viewModel, EventForwarder(viewModel))
                    DrawGeoCircle(uiState.radius, values, colours, viewModel, languageService)
                    if (inputFocused) {
                        // Fills the whole Box with the surface colour painted behind the list, so
                        // the results share the footer's background colour rather than sitting
                        // directly over the map.
                        Column(
                            modifier = Modifier
                                .background(colours.screenBackground.surfaceColor, RectangleShape)
                                .fillMaxSize(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The selection handler is the only callback on this screen given
                            // focusManager as well as viewModel.
                            SearchResultListUI(uiState.locationSearchResult, LocationSelectedHandler(focusManager, viewModel))
                        }
                    }
                }
            }

            // Footer with the label and the save button, shown while the input is not focused.
            // The footer sits outside the weighted column, so hiding it while focused hands its
            // height to the column above.
            if (!uiState.showSearchView) {
                // Modifiers apply in order: padding comes before background, so the surface colour
                // fills only the area inside the padding, and fillMaxWidth then applies to that
                // inset area.
                Column(
                    modifier = Modifier
                        .padding(horizontal = literals.screenHorizontalPadding, vertical = literals.screenVerticalPadding)
                        .wrapContentHeight()
                        .background(colours.screenBackground.surfaceColor)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // String resource id
                    Text(
                        text = languageService.getFormattedString(2132021323),
                        modifier = Modifier.wrapContentWidth(),
                        style = getBodyTextStyle().copy(color = colours.text.color)
                    )
                    // While loading, the button is left out of the composition entirely rather
                    // than disabled, so only the label remains and the footer shrinks. Once
                    // loading ends, isNextButtonEnabled alone decides whether the button accepts
                    // clicks.
                    if (!uiState.loading) {
                        // A disabled button keeps contentColor for its content; the same padding is
                        // applied on all four sides.
                        Button(
                            onClick = NextButtonHandler(viewModel),
                            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = literals.buttonTopSpacing),
                            enabled = uiState.isNextButtonEnabled,
                            shape = RoundedCornerShape(literals.cornerRadius),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colours.primary.baseColor,
                                contentColor = colours.card.background,
                                disabledContainerColor = Color.Unspecified,
                                disabledContentColor = colours.card.background
                            ),
                            contentPadding = PaddingValues(literals.buttonContentPadding),
                            content = { with(ButtonLabelContent(languageService, colours)) { invoke() } }
                        )
                    }
                }
            }
        }
    }
}
