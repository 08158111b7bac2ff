/*
 * Builds the body of the store pick-up bottom sheet: an optional error banner, a search bar, and
 * then either a scrollable radio list of stores with a confirm button or an empty-state title and
 * sub text. The search state drives which of these appear. On every recomposition the body writes
 * hideTopBar from the search state, then hands the same MutableState to SearchBar as focused and
 * to the clear and back actions. The radio items write the chosen store into selectedStoreRem, and
 * the confirm button's action reads it when clicked.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioButton
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroup

/**
 * Groups the sheet's state holders, store list and callbacks under the same names as the body
 * function's parameters, so they can be passed around as one object.
 */
class StorePickUpBottomSheetContentParams(
    val modifier: Modifier,
    val optionalErrorBanner: (@Composable () -> Unit)?,
    val hideTopBar: MutableState<Boolean>,
    val searchState: SearchState,
    val storePickUpState: StorePickUpState,
    val onGetStoreList: (String, () -> Unit) -> Unit,
    val onEvent: (StorePickUpEvent) -> Unit,
    val origStoreList: List<StoreData>,
    val languageService: LanguageService,
    val selectedStoreRem: MutableState<StoreData>,
    val onAnalyticStorePick: (String, String, String) -> Unit,
    val onDismissRequest: () -> Unit,
    val onStoreSelected: (StoreData, List<ShippingOption>) -> Unit
)

/**
 * Draws nothing of its own beyond layout and spacers. All search, selection and confirmation
 * behaviour comes from the handler factories it calls here, and it decides which section to show
 * only from searchState and storePickUpState.localStorelist.
 */
@Composable
internal fun StorePickUpBottomSheetContentBody(
    modifier: Modifier,
    optionalErrorBanner: (@Composable () -> Unit)?,
    hideTopBar: MutableState<Boolean>,
    searchState: SearchState,
    storePickUpState: StorePickUpState,
    onGetStoreList: (String, () -> Unit) -> Unit,
    onEvent: (StorePickUpEvent) -> Unit,
    origStoreList: List<StoreData>,
    languageService: LanguageService,
    selectedStoreRem: MutableState<StoreData?>,
    onAnalyticStorePick: (String, String, String) -> Unit,
    onDismissRequest: () -> Unit,
    onStoreSelected: (StoreData, List<ShippingOption>) -> Unit
) {
    /**
     * The outer Box takes fixed theme padding. The caller's modifier is applied to the inner
     * Column and to SearchBar instead, so any padding in it is added on top of this.
     */
    Box(modifier = Modifier.fillMaxSize().padding(horizontal = TMOTheme.spacingScheme.large)) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Show optional error banner...
            optionalErrorBanner?.invoke()
            // Show Search Bar...
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.small.let { TMOTheme.spacingScheme.medium }))

            // This is assigned during composition rather than in a callback, so it follows the
            // search state on each pass. For example, an inactive search with query "98" gives
            // true, and an inactive search with an empty query gives false.
            hideTopBar.value = searchState.isSearchActive || searchState.queryState.value.text.isNotEmpty()
            // Done asks for the store list for the current query text and hides the suggestions
            // when it arrives.
            SearchBar(
                uiState = storePickUpState,
                query = searchState.queryState.value,
                onQueryChange = SearchQueryChangeListener(searchState, onEvent, origStoreList),
                onSearchFocusChange = SearchActiveToggle(searchState),
                onClearQuery = clearSearchAction(searchState, hideTopBar, onEvent, origStoreList),
                onBack = clearSearch(searchState, onEvent, origStoreList, hideTopBar),
                searching = searchState.suggestionsVisibleState.value,
                focused = hideTopBar,
                modifier = modifier,
                onDoneClicked = showSuggestionsAction(searchState, onGetStoreList)
            )
            // Show radio button...
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))

            // There are three outcomes. An active search with an empty query shows only a gap.
            // Otherwise a non-empty local store list shows the radio list, and an empty list falls
            // through to the empty-state branch.
            if (searchState.isSearchActive && searchState.queryState.value.text.isEmpty()) {
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
            } else when (storePickUpState.localStorelist.isEmpty()) {


                // The non-empty list wins even while a search is active, as long as the query has
                // text.
                false -> {
                    Column (
                        verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The group scrolls on its own and takes a weighted share of the column
                        // height. Because of that, the confirm button below keeps its own weighted
                        // share however many stores are listed.
                        TMOStyledRadioGroup(
                            modifier = Modifier
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState())
                                .weight(LocalTWValues.current.weight.weightPoint9F)
                        ) {
                            // StoreRadioItem returns a function that is invoked right away with
                            // the radio group's scope, so the items are emitted inside this group.
                            StoreRadioItem(storePickUpState, languageService, selectedStoreRem, onAnalyticStorePick)(this)
                        }
                        // Show Set Store Button
                        Spacer(Modifier.width(TMOTheme.spacingScheme.large))
                        // The button is always enabled. On each click it builds the confirm action
                        // from the state as it is at that moment, including selectedStoreRem, and
                        // runs it straight away, so it never holds a stale selection.
                        TMOPrimaryButton(
                            text = languageService.getFormattedString(R.string.ctaSetStore),
                            onClick = {
                                storeSelectionConfirmAction(storePickUpState, selectedStoreRem, onStoreSelected, onDismissRequest, onEvent)()
                            },

                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(LocalTWValues.current.weight.weightPoint1F)
                                .semantics { },
                            enabled = true,
                        )
                        Spacer(Modifier.width(TMOTheme.spacingScheme.large))

                    }

                }

                // An empty store list can still show nothing. The title and sub text appear only
                // when no search is active and no suggestions are visible.
                true -> {
                    // While searching or while suggestions are visible, an empty result leaves
                    // this area blank rather than showing the pick-up prompt.
                    if(!searchState.isSearchActive && !searchState.suggestionsVisibleState.value){
                        Column(
                            modifier = modifier
                                .fillMaxSize()
                                .padding(horizontal = bottomSheetHorizontalPadding),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Title and sub text are read out as one element
                            Column(
                                modifier = Modifier
                                    .padding(horizontal = TMOTheme.spacingScheme.xSmall)
                                    .semantics(mergeDescendants = true) { }
                                    .align(Alignment.CenterHorizontally)
                            ) {
                                TWText(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .semantics {
                                            // The description repeats the visible title string.
                                            // The parent's merged semantics then reads it together
                                            // with the sub text.
                                            contentDescription = languageService.getFormattedString(R.string.titlePickUp)
                                        },
                                    text = languageService.getFormattedString(R.string.titlePickUp),
                                    style = TMOTheme.typeScheme.title,
                                    textAlign = TextAlign.Center,
                                )
                                // This spacer sets only a width, so it adds no vertical gap
                                // between the title and the sub text in this Column.
                                Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.xxSmall))
                                TWText(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .semantics {
                                            // The sub text uses the same string for its text and
                                            // its description, just as the title does.
                                            contentDescription = languageService.getFormattedString(R.string.subTextPickUp)
                                        },
                                    text = languageService.getFormattedString(R.string.subTextPickUp),
                                    style = TMOTheme.typeScheme.body,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }

            }
            // This bottom gap follows whichever branch was drawn, including the branch where
            // nothing is shown.
            Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.xLarge))

        }
    }
}
