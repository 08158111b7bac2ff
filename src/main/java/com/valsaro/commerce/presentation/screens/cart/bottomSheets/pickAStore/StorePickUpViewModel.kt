/*
 * Backs the pick-a-store bottom sheet: it keeps a StorePickUpState, routes StorePickUpEvent values
 * to analytics calls or state updates, and loads pickup stores for a zip code. getStoreList is the
 * main path: it raises isLoading, collects the shipping-options flow, copies the last BOPIS store
 * list into state, sends a search analytics event, and then calls the caller's hideLoader.
 * Failures go through GlobalErrorHandler into state.error, which stays set until resetErrorState
 * clears it.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.analytics.Action
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection
import com.valsaro.commerce.domain.model.cart.TransactionCode
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.usecase.cart.GetShippingOptionsUseCase
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.StorePickUpAnalyticsManager
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onCompletion

@HiltViewModel
class StorePickUpViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    languageService: LanguageService,
    private val shippingOptionsUseCase: GetShippingOptionsUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val storePickUpAnalyticsManager: StorePickUpAnalyticsManager,
) : BaseViewModel<StorePickUpEvent, StorePickUpState>(analyticsHelper) {

    /**
     * The two labels start as empty strings in createInitialState and are filled here from
     * LanguageService.
     */
    init {
        updateState {
            it.copy(
                cancelText = languageService.getFormattedString(R.string.cancelTitle),
                searchText = languageService.getFormattedString(R.string.new_search_shipping_address)
            )
        }
    }

    /**
     * Starting state: not loading, no stores, no shipping options and no error, with
     * transactionCode fixed to ADDALINE.
     */
    override fun createInitialState(): StorePickUpState {
        return StorePickUpState(
            isLoading = false,
            localStorelist = emptyList(),
            transactionCode = TransactionCode.ADDALINE,
            error = null,
            cancelText = "",
            searchText = "",
            shippingOptionList = null,
        )
    }

    override fun handleEvent(event: StorePickUpEvent) {
        when (event) {
            is StorePickUpEvent.OnStoreUpdateClickEvent -> {
                // This click only reports analytics and leaves the state unchanged; the shipping
                // amount is sent as the string "0".
                logButtonInteraction(
                    label = "Update",
                    eventAction = "Select A Store For Pickup",
                    modalName = "Select A Store For Pickup",
                    extraAttributes = mapOf("shipping_method" to "BOPIS", "shipping_amount" to "0"),
                )
            }
            StorePickUpEvent.OnUpdateClick -> {
                checkout()
            }
            is StorePickUpEvent.UpdateStoreList -> {
                // The list carried by the event replaces the current list rather than being merged
                // with it.
                updateList(event.list)
            }
        }
    }

    // The checkout coroutine currently performs no work.
    private fun checkout() {
        viewModelScope.launch {
        }
    }

    /**
     * Shared by the UpdateStoreList event and getStoreList; an empty list clears any earlier
     * results.
     */
    private fun updateList(list: List<StoreData>) {
        updateState {
            it.copy(localStorelist = list)
        }
    }

    private fun logButtonInteraction(
        label: String,
        eventAction: String,
        modalName: String,
        extraAttributes: Map<String, Any>,
    ) {
        // Analytics runs on the IO dispatcher so the click handler does not wait for tracking.
        viewModelScope.launch(Dispatchers.IO) {
            storePickUpAnalyticsManager.upgradeBaseAnalyticsManager.trackButtonClick(
                label,
                eventAction,
                null,
                modalName,
                "Active Cart",
                Channel.SHOP,
                SubSection.CART,
                extraAttributes,
            )
        }
    }

    /**
     * hideLoader is called only from the success and error branches, so a flow that completes
     * without emitting anything never calls it.
     */
    fun getStoreList(zipcode: String, hideLoader: () -> Unit) {
        viewModelScope.launch {
            // Set before the use case is called; onCompletion below resets it.
            updateState { it.copy(isLoading = true) }
            shippingOptionsUseCase(
                zipCode = zipcode,
            ).onCompletion {
                // onCompletion runs when the flow ends normally, fails or is cancelled, so
                // isLoading does not stay true.
                updateState { it.copy(isLoading = false) }
            }.collect { result ->
                result.apply {
                    // Runs once for each successful emission of the flow.
                    onSuccess { model ->
                        // The last BOPIS option with stores supplies the list shown to the user.
                        var storeList: List<StoreData> = emptyList()
                        // A null model skips the loop and leaves the list empty. For example, with
                        // options [BOPIS with 2 stores, a different carrier, BOPIS with 3 stores],
                        // the 3-store list is the one kept.
                        model?.forEach { shippingOptionResponseModel ->
                            if (shippingOptionResponseModel.carrier == "BOPIS" &&
                                shippingOptionResponseModel.storeList.isNotEmpty()
                            ) {
                                // Stores the whole model, not just its BOPIS entries. If no BOPIS
                                // option has stores, shippingOptionList keeps its previous value.
                                updateState { it.copy(shippingOptionList = model) }
                                storeList = shippingOptionResponseModel.storeList
                            }
                        }
                        updateList(storeList)
                        val isFilterNull = storeList.isEmpty()
                        val adobeAttr = mutableMapOf<String, String>()
                        // Both cases send detail_search and zipcode_search; only a search with no
                        // stores adds null_search.
                        if (isFilterNull) {
                            adobeAttr.apply {
                                this["null_search"] = "1"
                                this["detail_search"] = "1"
                                this["zipcode_search"] = "BOPIS Store Search Freeform Text Entry"
                            }
                        } else {
                            adobeAttr.apply {
                                this["detail_search"] = "1"
                                this["zipcode_search"] = "BOPIS Store Search Freeform Text Entry"
                            }
                        }
                        val upgradeBaseAnalyticsManager = storePickUpAnalyticsManager.upgradeBaseAnalyticsManager
                        val channel = Channel.SHOP
                        val subSection = SubSection.CART
                        // getOrCreateUUID is called on every successful result and supplies the
                        // transaction_id attribute.
                        val transactionId = upgradeBaseAnalyticsManager.uuidUseCase.getOrCreateUUID()
                        val eventAttributes = mapOf(
                            "action" to Action.SEARCH.value,
                            "label" to "Cart",
                            "screen_name" to "Active Cart",
                            "sub_category" to "Shop Devices",
                            "sub_section" to subSection.value,
                            "channel" to channel.value,
                            "flow_name" to "UPGRADE Intent",
                            "transaction_id" to transactionId,
                            "event_version" to 2,
                            "modal_name" to "Select A Store For Pickup",
                        )
                        // Kotlin's map plus operator lets keys from adobeAttr win on a clash; the
                        // two maps share no keys here.
                        upgradeBaseAnalyticsManager.analyticsHelper.trackEvent(
                            category = "Event Attribute",
                            action = "Upgrade Flow",
                            name = "Select A Store For Pickup",
                            props = eventAttributes + adobeAttr,
                        )
                        // The loader is hidden only after the list and the analytics event have
                        // been handled.
                        hideLoader.invoke()
                    }
                    onError { error ->
                        hideLoader.invoke()
                        // The error is cast to DataResult.Error and passed to the handler in a new
                        // coroutine. Its callback writes the resolved error into state, where it
                        // stays until resetErrorState runs.
                        viewModelScope.launch {
                            globalErrorHandler.onError(error as DataResult.Error, ErrorContent.COMMERCE, false) { applicationGlobalError ->
                                updateState {
                                    it.copy(
                                        error = applicationGlobalError
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears only the error; the store list and the loading flag are left unchanged.
     */
    fun resetErrorState() {
        updateState { it.copy(error = null) }
    }
}
