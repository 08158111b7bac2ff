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
 * Bundles the sheet's inputs so the composable can take a single argument. The MutableState fields
 * are shared with the caller, and writes here change its state.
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
 * Held as a composable lambda value instead of a function. Callers invoke it with a filled params
 * object.
 */
val StorePickUpBottomSheetContent: @Composable (StorePickUpBottomSheetContentParams) -> Unit = { params ->
    with(params) {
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

                // Recomputed on every recomposition, so the top bar is hidden while search is
                // active or the query has text. The false set by onFocusChanged below lasts only
                // until the next recomposition reapplies this rule.
                hideTopBar.value = searchState.isSearchActive || searchState.queryState.value.text.isNotEmpty()
                // showFirstQuote asks for the store list for the current query text and passes a
                // no-op completion.
                SearchBar(
                    storePickUpState = storePickUpState,
                    query = searchState.queryState.value,
                    onQueryChanged = { newQuery ->
                        searchState.queryState.value = newQuery
                    },
                    onActiveChanged = { active ->
                        searchState.searchActiveState.value = active
                    },
                    onFocusChanged = {
                        hideTopBar.value = false
                    },
                    onSearchDismiss = {
                        searchState.suggestionsVisibleState.value = false
                    },
                    suggestionsVisible = searchState.suggestionsVisibleState.value,
                    tooltip = hideTopBar,
                    modifier = modifier,
                    showFirstQuote = {
                        onGetStoreList(searchState.queryState.value.text, {})
                    }
                )
                // Show radio button...
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))

                // With search active and an empty query, only a spacer is drawn. Neither the store
                // list nor the empty-state text appears here, leaving room for the search bar's
                // own suggestions.
                if (searchState.isSearchActive && searchState.queryState.value.text.isEmpty()) {
                    Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.medium))
                } else when (storePickUpState.localStoreList.isEmpty()) {


                    false -> {
                        Column (
                            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.mediumLarge),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The list and the Set Store button split the column's height by
                            // weight, large for the list and small for the button. The list
                            // scrolls inside its own share, so the button stays on screen with
                            // long lists.
                            TMOStyledRadioGroup(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .verticalScroll(rememberScrollState())
                                    .weight(LocalTWValues.current.weight.large)
                            ) {
                                // A row counts as selected when its tpId matches the remembered
                                // store. Any rows sharing a tpId would all show as selected
                                // together.
                                storePickUpState.localStoreList.forEach { item ->
                                    TMOStyledRadioButton(
                                        text = "${item.storeTextName} - ${item.address1},${item.city},${item.postalCode}",
                                        selected = selectedStoreRem.value.tpId == item.tpId,
                                        onClick = {
                                            selectedStoreRem.value = StoreData(
                                                availabilityDate = item.availabilityDate,
                                                storeTextName = item.storeTextName,
                                                tpId = item.tpId,
                                                address1 = item.address1,
                                                city = item.city,
                                                distance = item.distance,
                                                phoneNumberTextField = item.phoneNumberTextField,
                                                phoneNumberLabel = languageService.getFormattedString(R.string.storeCall),
                                                hSAlias = item.hSAlias,
                                                postalCode = item.postalCode,
                                                customerType = item.customerType
                                            )
                                            onAnalyticStorePick(
                                                languageService.getFormattedString(R.string.cartStorePickupGetFreeDevice),
                                                languageService.getFormattedString(R.string.cartStorePickupGetFreeDevice),
                                                languageService.getFormattedString(R.string.cartStorePickupradiobtnname)
                                            )
                                        }
                                    )
                                }
                            }
                            // Show Set Store Button
                            Spacer(Modifier.width(TMOTheme.spacingScheme.large))
                            // Passes whatever store is in selectedStoreRem, even if no row was
                            // tapped in this sheet. The callback runs before the sheet is
                            // dismissed.
                            TMOPrimaryButton(
                                text = languageService.getFormattedString(R.string.ctaSetStore),
                                onClick = {
                                    onStoreSelected(selectedStoreRem.value, storePickUpState.shippingOptions)
                                    onDismissRequest()
                                },

                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(LocalTWValues.current.weight.small)
                                    .semantics { },
                                enabled = true,
                            )
                            Spacer(Modifier.width(TMOTheme.spacingScheme.large))

                        }

                    }

                    // With no stores, the pick-up title and subtext appear only while search is
                    // inactive and suggestions are hidden. Otherwise this branch draws nothing.
                    true -> {
                        if(!searchState.isSearchActive && !searchState.suggestionsVisibleState.value){
                            Column(
                                modifier = modifier
                                    .fillMaxSize()
                                    .padding(horizontal = StorePickUpHorizontalPadding),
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
                                                // Each text's description equals its visible text.
                                                // The parent column merges descendants, so the title
                                                // and subtext are announced as one element.
                                                contentDescription = languageService.getFormattedString(R.string.titlePickUp)
                                            },
                                        text = languageService.getFormattedString(R.string.titlePickUp),
                                        textStyle = TMOTheme.typeScheme.title,
                                        textAlign = TextAlign.Center,
                                    )
                                    Spacer(modifier = Modifier.width(TMOTheme.spacingScheme.xxSmall))
                                    TWText(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .semantics {
                                                contentDescription = languageService.getFormattedString(R.string.subTextPickUp)
                                            },
                                        text = languageService.getFormattedString(R.string.subTextPickUp),
                                        textStyle = TMOTheme.typeScheme.body,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                    }

                }
                // Always drawn, whichever branch ran above, so the sheet keeps the same bottom
                // spacing.
                Spacer(modifier = Modifier.height(TMOTheme.spacingScheme.xLarge))

            }
        }
    }
}
