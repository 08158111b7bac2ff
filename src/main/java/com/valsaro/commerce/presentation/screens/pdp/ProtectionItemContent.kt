/*
 * Renders the protection entry of a lazy list as a promotion block above a protection card, both
 * given the same focus requester. The card's plan and decline choices go up to the caller first.
 * Then, unless the state says there are no accessories, a coroutine waits 500 ms and scrolls to
 * index 5 with the ACCESSORIES focus key.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProtectionItemContent(
    private val state: ProductDetailState,
    private val selectedStorage: MutableState<String>,
    private val focusRequesters: Map<String, FocusRequester>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val onViewPromotionDetail: () -> Unit,
    private val onPlanSelected: (String, Boolean, Int, String, Double) -> Unit,
    private val onRefreshDone: (Boolean) -> Unit,
    private val onDeclineSelected: (Boolean) -> Unit,
    private val onCartConflict: (String) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Takes the PROTECTION requester from the map, or a new one if it is missing, and hands
        // this single requester to both PromotionContent and protectionCard.
        val promotionFocusRequester = focusRequesters["PROTECTION"] ?: FocusRequester()
        Column(
            modifier = Modifier
        ) {
            PromotionContent(
                state = state,
                onViewPromotionDetail = onViewPromotionDetail,
                focusRequester = promotionFocusRequester
            )

            // Reads selectedStorage.value during composition, so a change to that state recomposes
            // this item and passes the new value to the card.
            protectionCard(
                devices = state, selectedStorage = selectedStorage.value,
                onProtectionSelectionDone = { selectedId, planCode, lineNumber, planName, protectionPrice ->
                    onPlanSelected(selectedId, planCode, lineNumber, planName, protectionPrice)
                    if (planCode != true && !state.hasNoAccessories) {
                        // The scroll is scheduled only when planCode is false and accessories
                        // exist; a true planCode leaves the list where it is.
                        coroutineScope.launch {
                            // The pause runs inside the launched coroutine, so the callback
                            // returns at once and the scroll happens 500 ms later.
                            delay(500)
                            scrollToIndex(
                                index = 5,
                                listState = listState,
                                focusRequesters = focusRequesters,
                                focusKey = "ACCESSORIES",
                                coroutineScope = coroutineScope
                            )
                        }
                    }
                },
                onCartConflict = { cart ->
                    onCartConflict(cart)
                },
                onDeclineSelected = { isDeclined ->
                    onDeclineSelected(isDeclined)
                    if (!state.hasNoAccessories) {
                        // Declining scrolls the same way as a false planCode, without checking the
                        // isDeclined value; only hasNoAccessories can stop it.
                        coroutineScope.launch {
                            delay(500)
                            scrollToIndex(
                                index = 5,
                                listState = listState,
                                focusRequesters = focusRequesters,
                                focusKey = "ACCESSORIES",
                                coroutineScope = coroutineScope
                            )
                        }
                    }
                },
                onRefreshDone = onRefreshDone,
                focusRequester = promotionFocusRequester
            )
        }
    }
}
