package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.storepickup.StoreData

import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Bottom sheet for picking a store for pick-up.
 *
 * @param modifier Root modifier to apply to the rendered content
 * @param storePickUpState The model of data to render
 * @param onEvent Observer for events that occur
 */
@Composable
fun StorePickUpBottomSheetContent(
    onAnalyticStorePick: (screenName: String, productName: String, productId: String) -> Unit,
    onStoreSelected: (selectedStore: StoreData, shippingOptionList: List<ShippingOption>) -> Unit,
    modifier: Modifier = Modifier,
    origStoreList: List<StoreData>,
    selectedStore: StoreData?,
    onDismissRequest: () -> Unit,
    searchState: SearchState,
    storePickUpState: StorePickUpState,
    onGetStoreList: (String, () -> Unit) -> Unit,
    optionalErrorBanner: @Composable () -> Unit,
    onEvent: (StorePickUpEvent) -> Unit,
) {
    // Kept here rather than in the body so it survives loading toggles, which remove the body from
    // composition.
    val hideTopBar = remember { mutableStateOf(false) }
    // remember has no key, so the first selectedStore sticks. Later recompositions with a
    // different selectedStore do not reset it.
    val selectedStoreRem = remember { mutableStateOf(selectedStore) }
    // The app provides its LanguageService through the composition (it starts no Koin graph).
    val languageService: LanguageService = LocalLanguageService.current!!
    // The scaffold has no bars. Its paddingValues are forwarded and applied only around the store
    // list.
    Scaffold { paddingValues ->
        StorePickUpBottomSheetScaffoldContent(
            paddingValues = paddingValues,
            storePickUpState = storePickUpState,
            modifier = modifier,
            optionalErrorBanner = optionalErrorBanner,
            hideTopBar = hideTopBar,
            searchState = searchState,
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
