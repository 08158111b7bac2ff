/*
 * Picks what the store pick-up sheet's scaffold body shows. While the state reports loading, a
 * centred page loader fills the whole area. Otherwise a full-size surface, inset by the scaffold's
 * padding, passes every other parameter unchanged to StorePickUpBottomSheetContentBody.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.core.designsystem.view.loader.pageLoader

/**
 * Scaffold content of the store pick-up bottom sheet: a full-size page loader while
 * [storePickUpState] is loading, otherwise the store list inside a padded surface.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun StorePickUpBottomSheetScaffoldContent(
    paddingValues: PaddingValues,
    storePickUpState: StorePickUpState,
    modifier: Modifier,
    optionalErrorBanner: @Composable () -> Unit,
    hideTopBar: MutableState<Boolean>,
    searchState: SearchState,
    onGetStoreList: (String, () -> Unit) -> Unit,
    onEvent: (StorePickUpEvent) -> Unit,
    origStoreList: List<StoreData>,
    languageService: LanguageService,
    selectedStoreRem : MutableState<StoreData?>,
    onAnalyticStorePick: (screenName: String, productName: String, productId: String) -> Unit,
    onDismissRequest: ()-> Unit,
    onStoreSelected: (selectedStore: StoreData, shippingOptionList: List<ShippingOption>) -> Unit
) {
    // Only isLoading picks the branch, so a state that is loading but already holds a store list
    // or error still shows just the loader.
    if (storePickUpState.isLoading) {
        // The caller's modifier is not used here; it reaches only the body. Exposing test tags as
        // resource ids lets UI automation find the loader.
        Box(modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true }) {
            pageLoader(
                modifier =Modifier.align(Alignment.Center)
            )
        }
    } else {
        // Scaffold padding is applied only in this branch, so the loader ignores it while the list
        // sits inside the inset area.
        Surface(modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)) {
        // The hideTopBar and selectedStoreRem holders are passed on as the same objects, so the
        // body's writes land in state the caller owns.
        StorePickUpBottomSheetContentBody(
            modifier = modifier,
            optionalErrorBanner = optionalErrorBanner,
            hideTopBar = hideTopBar,
            searchState = searchState,
            storePickUpState = storePickUpState,
            onGetStoreList = onGetStoreList,
            onEvent = onEvent,
            origStoreList = origStoreList,
            languageService = languageService,
            selectedStoreRem = selectedStoreRem,
            onAnalyticStorePick = onAnalyticStorePick,
            onDismissRequest = onDismissRequest,
            onStoreSelected = onStoreSelected
        )
        }
    }
}
