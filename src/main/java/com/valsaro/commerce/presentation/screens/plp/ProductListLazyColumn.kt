/*
 * Fills a LazyListScope with the rows of the product list page: a header, a filter bar, one
 * product card for each entry of subProductList, and, when productList has entries, a footer and a
 * loading footer. Each card looks up its pricing in productPricingMap by the product's defaultSKU
 * and turns it into list, sale and installment texts. Each card also keeps its own saveable flag
 * that decides whether a promotion bottom sheet is composed: a list sheet for several promotions,
 * a details sheet for one. The filter bar shares the sheet-visibility state passed in, and the
 * footer and the last card share the focus requester. Every user action leaves through onEvent as
 * a ProductListEvent.
 */
package com.valsaro.commerce.presentation.screens.plp

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.components.productcard.CommerceProductCard
import com.valsaro.commerce.presentation.components.promotions.PromotionDetailsBottomSheet
import com.valsaro.commerce.presentation.components.promotions.PromotionListBottomSheet
import com.valsaro.commerce.presentation.extensions.toFormattedPrice
import com.valsaro.core.designsystem.view.card.TMOEquipmentInstallmentPlan

/**
 * invoke only adds items to the given scope and holds no state itself; the per-row state lives in
 * rememberSaveable inside each item.
 */
private class ProductListLazyColumn(
    private val state: ProductListState,
    private val onEvent: (ProductListEvent) -> Unit,
    private val openSortAndFilterBottomSheet: MutableState<Boolean>,
    private val focusRequester: FocusRequester,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            ProductListHeader(
                state = state,
                onEvent = onEvent,
            )
        }
        // The filter bar gets the same sheet-visibility state that the open and close actions
        // change.
        lazyListScope.item {
            ProductListFilterBar(
                state = state,
                openSortAndFilterBottomSheet = openSortAndFilterBottomSheet,
                onEvent = onEvent,
            )
        }
        // No key is passed, so rows are identified by position and the saveable flag below belongs
        // to a row index.
        lazyListScope.itemsIndexed(state.subProductList) { index, product ->
            val productPricing = state.productPricingMap[product.defaultSKU]
            // Set by the card's view-more action and cleared by every sheet close callback below.
            val showPromoDetailsBottomSheet = rememberSaveable { mutableStateOf(false) }
            // Only the last frpPrice entry counts. A missing sale price takes the list price, and a
            // missing price becomes 0.0.
            val salesPrice = productPricing?.frpPrice?.lastOrNull()?.let { it.salePrice ?: it.listPrice } ?: 0.0
            // Example: if the last entry has salePrice 699.99 and listPrice 799.99, the sale price
            // is 699.99 and the list price is 799.99. If salePrice is null, both are 799.99.
            val listPrice = productPricing?.frpPrice?.lastOrNull()?.listPrice ?: 0.0
            // This is an exact Double comparison. With no pricing, both values are 0.0, so the
            // product counts as not discounted.
            val isDiscount = salesPrice != listPrice
            // Null when there is no pricing or no promotions; a promotion with no display name
            // adds an empty string.
            val promotionsName =
                productPricing?.promotions?.map { it.promoDisplayName.orEmpty() }
            val promotionsList = productPricing?.promotions
            // The flag alone shows nothing: at least one promotion is also needed before any sheet
            // is composed.
            if (!promotionsList.isNullOrEmpty() && showPromoDetailsBottomSheet.value) {
                // More than one promotion shows the list sheet. Exactly one shows the details
                // sheet for that promotion.
                if (promotionsList.count() > 1) {
                    // Sent once each time the sheet is shown.
                    LaunchedEffect(Unit) {
                        onEvent(
                            ProductListEvent.LogEventPromotion(
                                tle = "Promotion Details For Selected Device",
                                cta = "Promotion Details",
                                rte = "Current Promotions for ${product.familyName.orEmpty()}",
                                viewMore = false,
                            )
                        )
                    }
                    // Closing the details view only clears the flag. Closing the list also logs
                    // the same event that was sent when it opened, and an item click logs the
                    // clicked title.
                    PromotionListBottomSheet(
                        false,
                        promotions = promotionsList,
                        modelName = product.familyName.orEmpty(),
                        modelNumber = product.skus?.firstOrNull { it.skuCode == product.defaultSKU }
                            ?.toModelNumber()
                            .orEmpty(),
                        onCloseDetailsBottomSheet = { showPromoDetailsBottomSheet.value = false },
                        onCloseListBottomSheet = {
                            showPromoDetailsBottomSheet.value = false
                            onEvent(
                                ProductListEvent.LogEventPromotion(
                                    tle = "Promotion Details For Selected Device",
                                    cta = "Promotion Details",
                                    rte = "Current Promotions for ${product.familyName.orEmpty()}",
                                    viewMore = false,
                                )
                            )
                        },
                        onItemClicked = { title, short, long, _ ->
                            onEvent(
                                ProductListEvent.LogEventPromotion(
                                    tle = "Selected Promotion Details",
                                    cta = "Selected Promotion Details",
                                    rte = "Promo Details - ${title.orEmpty()}",
                                    viewMore = false,
                                )
                            )
                        }
                    )
                } else {
                    val promo = promotionsList.firstOrNull()
                    onEvent(
                        ProductListEvent.LogEventPromotion(
                            tle = "Selected Promotion Details",
                            cta = "Selected Promotion Details",
                            rte = "Promo Details - ${promo?.promoDisplayName.orEmpty()}",
                            viewMore = false,
                        )
                    )
                    // The single promotion's display name is passed as the model name. Both close
                    // callbacks only clear the flag.
                    PromotionDetailsBottomSheet(
                        false,
                        modelNumber = product.skus?.firstOrNull { it.skuCode == product.defaultSKU }
                            ?.toModelNumber().orEmpty(),
                        modelName = promo?.promoDisplayName.orEmpty(),
                        longDescription = promo?.promoLongDescription.orEmpty(),
                        shortDescription = promo?.promoShortDescription.orEmpty(),
                        isRoutePlan = false,
                        onCloseDetailsBottomSheet = { showPromoDetailsBottomSheet.value = false },
                        onCloseBottomSheet = { showPromoDetailsBottomSheet.value = false },
                        productDetailSemantics = { }
                    )
                }
            }

            val modifier = Modifier
                .padding(
                    horizontal = LocalTWValues.current.literals.trackerScreenText
                )
                .then(
                    // The last item takes the focus requester
                    when (index) {
                        // Example: with 5 products, only index 4 gets the focus requester that is
                        // also handed to the footer.
                        state.subProductList.size - 1 -> Modifier.focusRequester(focusRequester)
                        else -> Modifier
                    }
                )
                .semantics(mergeDescendants = false) {
                    // Accessibility traversal follows the row index (0, 1, 2, …), so cards are
                    // read in list order.
                    traversalIndex = index.toFloat()
                }
                .focusable()

            CommerceProductCard(
                modifier = modifier,
                isPromotionActive = productPricing?.promotions?.count()?.let {
                    // True only when pricing exists and holds at least one promotion. A missing
                    // pricing entry or promotion list gives false.
                    it > 0
                } ?: false,
                isLegal = state.hasProductPricing,
                promotionText = promotionsName.orEmpty(),
                onViewMoreGoingToAppStoreModalsViewGoneByBottomSheetClicked = {
                    showPromoDetailsBottomSheet.value = true
                    onEvent(
                        ProductListEvent.LogEventPromotion(
                            tle = "",
                            cta = "",
                            rte = "",
                            viewMore = true,
                        )
                    )
                },
                isProductCardImageVisible = true,
                modalName = product.familyName.orEmpty(),
                modalNumber = product.skus?.firstOrNull { it.skuCode == product.defaultSKU }
                    ?.toModelNumber().orEmpty(),
                manufacturer = product.manufacturer.orEmpty(),
                regularPrice = listPrice.toFormattedPrice(),
                colorsExtraInfo = product.colorOptions.orEmpty().toColorInfoList(),
                onModalLinkLabelProductExpandDetailShowLessClicked = {
                    onEvent(
                        ProductListEvent.LogEventPromotion(
                            tle = "",
                            cta = "",
                            rte = product.familyName.orEmpty(),
                            viewMore = false,
                        )
                    )
                },
                nblPrice = if (isDiscount) {
                    // The sale price is passed only when it differs from the list price; otherwise
                    // nblPrice is null.
                    salesPrice.toFormattedPrice()
                } else {
                    null
                },
                clickedLabel = state.clickedLabel,
                equipmentInstallmentPlan = productPricing?.crpPrices?.lastOrNull()?.let {
                    // Uses the last crpPrices entry. With no entry, the card gets no installment
                    // plan. If the down payment or the language service is missing, an empty text
                    // is shown in its place.
                    TMOEquipmentInstallmentPlan(
                        price = LocalLanguageService.current?.getTranslationWithArgs(
                            resourceId = R.string.down_payment,
                            args = arrayOf(
                                it.downPayment?.let { downPayment ->
                                    // Amounts below one dollar are shown as "$0"
                                    if (downPayment.toInt() == 0) "$0" else {
                                        // Example: a downPayment of 0.75 truncates to 0 and gives
                                        // "$0", while 35.0 goes through toFormattedPrice.
                                        downPayment.toFormattedPrice()
                                    }
                                } ?: ""
                            )
                        )?.toString() ?: "",
                        terms = LocalLanguageService.current?.getTranslationWithArgs(
                            resourceId = R.string.monthly_payment,
                            args = arrayOf(
                                "$${it.monthlyPayment?.displaySalePrice.orEmpty()}",
                                "${it.contractTerm}"
                            )
                        )?.toString() ?: ""
                    )
                }
            )
            // The gap after each card reads TWValues.Default, not the LocalTWValues used for the
            // card's padding.
            Spacer(
                modifier = Modifier
                    .size(TWValues.Default.literals.nblScreenImageAndText)
            )
        }
        // This checks productList, not subProductList, so the footers appear whenever the full
        // list has entries, even if the shown sublist is empty.
        if (state.productList.isNotEmpty()) {
            lazyListScope.item {
                // The footer gets the same focus requester that is attached to the last product
                // card.
                ProductListFooter(
                    state = state,
                    onEvent = onEvent,
                    focusRequester = focusRequester
                )
            }
            // The loading footer is always the final row when the footers are shown.
            lazyListScope.item {
                ProductListLoadingFooter(
                    state = state
                )
            }
        }
    }
}
