/*
 * Loads the review-order screen's data by fetching the cart quote and the profile's addresses at
 * the same time, then applying each result to the view model's state. A quote result fills the
 * cart summary. It then feeds a screen-landing log and an address-detail analytics event, both
 * built from state. An addresses result sets the shipping, preferred and E911 addresses. When only
 * the shipping option is being updated, the address call yields null, only the quote is applied,
 * and the shipping spinner is hidden instead of the main one.
 */
package com.valsaro.feature.commerce.ui.revieworder

import com.google.gson.Gson
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerce.ui.addressdetails.AddressReviewCommonViewModel
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.utils.toDisplayLabel
import com.valsaro.feature.commerceinterface.models.AddressesResponse
import com.valsaro.feature.commerceinterface.models.CartAnalyticsData
import com.valsaro.feature.commerceinterface.models.ProductAnalyticsData
import com.valsaro.feature.commerceinterface.models.QuoteResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Returns at once, because all work runs in a coroutine launched on the given scope, so state is
 * not yet updated when this returns.
 */
fun ReviewOrderViewModel.getInitialData(
    scope: CoroutineScope,
    isUpdateShippingOption: Boolean
) {
    scope.launch {
        // Quote and addresses are requested in parallel and handled once both are done
        val calls = mutableListOf<Deferred<NetworkResult<BaseResponse<*>>?>>()
        // Both async children start right away inside the launched coroutine, so the two requests
        // run concurrently.
        val quotesCall = async { fetchQuotes() }
        val addressCall = async { fetchAddress(isUpdateShippingOption) }

        calls.let {
            it.add(quotesCall)
            it.add(addressCall)
        }

        // awaitAll keeps the order of its arguments, so the quote result is handled before the
        // address result; if either call throws, awaitAll rethrows and neither result is handled.
        kotlinx.coroutines.awaitAll(*calls.toTypedArray()
        ).forEach {
            // Runs once per result, so the same loading flag is hidden twice.
            if (!isUpdateShippingOption) {
                updateState(hideLoadingState)
            } else {
                updateState(hideShippingLoadingState)
            }
            // A null address result and any non-success result are skipped; the branch is chosen
            // by the runtime type of the response data, not by which call produced it.
            if (it is NetworkResult.Success) {
                if (it.response?.data is QuoteResponse) {
                    val quoteResponse: QuoteResponse? = it.response?.data as QuoteResponse?
                    val yearlySubTotal = findUpfrontPrice(
                        quoteResponse, "subTotal"
                    )
                    val monthlySubTotal =
                        findUpfrontPrice(quoteResponse, "subTotal")
                    val total = findUpfrontPrice(quoteResponse, "total")

                    val planDetails = findCartItem(quoteResponse?.cartItems, "PLAN")
                    val simDetails = findCartItem(quoteResponse?.cartItems, "SIM")

                    // The plan's recurring sale price becomes the summary's recurring price, and
                    // is null when any link in the chain is missing.
                    val recur = planDetails?.productOffering?.priceSummary?.recurringPrices?.salePrice

                    updateState(
                        setCartSummary(
                            quote = quoteResponse,
                            recurringPrice = recur,
                            amount = total,
                            monthlySubTotal = monthlySubTotal,
                            upFrontPrice = yearlySubTotal,
                            planDetails = planDetails,
                            simDetails = simDetails
                        )
                    )

                    // Analytics are built from state.value after the cart summary update, with one
                    // product per state cart item; a null cart item list gives an empty product
                    // list.
                    val products= mutableListOf<ProductAnalyticsData>()

                    // Type is SIMCARDS only for the exact item type SIM, and subType is Softgood
                    // when the type contains PLAN in any case, so a null type gives Hardgood;
                    // finType is MRC only for a recurring sale price above zero, so an item with
                    // sale price 0.0 or no recurring prices gets FRP and dueMonthly 0.
                    state.value.cartItems?.forEach { cartItem ->

                        val productDetails = ProductAnalyticsData(
                            id = state.value.planSoc,
                            name = cartItem.productOffering.familyName ?: "",
                            type = if(cartItem.itemType=="SIM") "SIMCARDS" else "PLANS",
                            subType = if(cartItem.itemType?.contains("PLAN",ignoreCase = true) == true) "Softgood" else "Hardgood",
                            availabilityStatus = "AVAILABLE",
                            dueMonthly = cartItem.productOffering.priceSummary?.recurringPrices?.let{ it.salePrice.toFloat()} ?: 0f,
                            dueToday = cartItem.productOffering.priceSummary?.upfrontPrice?.salePrice?.let{ it.toFloat()} ?:0f,
                            eipMonth = 0,
                            finType = if((cartItem.productOffering.priceSummary?.recurringPrices?.salePrice?:0.0) >0.0)"MRC" else "FRP",
                            retailPrice = cartItem.productOffering.priceSummary?.recurringPrices?.listPrice ?: 0.0,
                            salePrice = cartItem.productOffering.priceSummary?.recurringPrices?.salePrice ?: 0.0,
                            portInType = "Get New Number",
                            deviceOrderType = "AAL",
                            tradeInPrice = 0.0,
                            tradeInType = "No Trade-in"
                        )

                        products.add(productDetails)
                    }

                    // lineCount is fixed at 1, totalItems falls back to 1 when state has no cart
                    // item list, and absent prices and taxes become 0.0.
                    val cartAnalytics =CartAnalyticsData(
                        cartId = state.value.cartId,
                        lineCount = 1,
                        totalItems = state.value.cartItems?.size ?:1,
                        priceDueToday = state.value.upfrontPriceTotal?.salePrice ?: 0.0,
                        priceDueMonthly = state.value.monthlyPrice?.toDouble() ?: 0.0,
                        taxesDueToday = state.value.upfrontPriceTotal?.price?.taxAmount ?: 0.0,
                        taxesDueMonthly = 0.0,
                        product = products ,
                        shippingMethod = state.value.showShippingDisplayName ?: "",
                        shippingAmount = state.value.shippingCost?.amount ?: 0.0
                    )
                    // The same JSON string goes to the landing log and into the event's cart
                    // value.
                    val cartAnalyticsJson=Gson().toJson(cartAnalytics).toString()

                    updateState(logScreenLanding(cartAnalyticsJson))

                    val productTypeTag=state.value.byodActivatingOption.toDisplayLabel(
                        state.value.aalJourneyType
                    )
                    val planNameFinal = state.value.planDetails?.productOffering?.familyName ?: ""
                    val methodType = "Card : " + state.value.cardType.name

                    // All event values are fixed strings except module type, plan name, cart JSON
                    // and method type, and event_version is passed as the integer 2.
                    addressDetailsAnalyticManager.sendAddressDetailEvent("Review your Order Screen", mapOf(
                        Pair("action", "Screen"),
                        Pair("label", "Verify Address"),
                        Pair(
                            "sub_category",
                            "Bring Your Own Device"
                        ),
                        Pair("sub_section", "Checkout"),
                        Pair(
                            "screen_name",
                            "Review your Order"
                        ),
                        Pair("channel", "Shop"),
                        Pair("module_type", productTypeTag),
                        Pair("plan_name", planNameFinal),
                        Pair("page_view", "1"),
                        Pair(
                            "event_version",
                            2
                        ),
                        Pair("cart", cartAnalyticsJson),
                        Pair("method_type", methodType)

                    ))
                }
                else if (it.response?.data is AddressesResponse) {

                    val addressResponse = it.response?.data as AddressesResponse
                    val addresses = addressResponse.addresses
                    val preferredAddress = AddressReviewCommonViewModel.findPreferredAddress(addresses)
                    // The shipping address is set only in the PSIM journey, and only when an
                    // address of type SHIPPING is found.
                    if(state.value.aalJourneyType==AALJourneyType.PSIM) {
                        val shippingAddress= AddressReviewCommonViewModel.findAddressByType("SHIPPING",addresses)
                        if(shippingAddress!=null) {
                            updateState(updateShippingAddress(shippingAddress))
                        }
                    }
                    if(preferredAddress!=null) {
                        updateState(preferredAddressUpdate(it,preferredAddress))
                    }
                    // The E911 address is taken from type E_911, then E911, then the preferred
                    // address; for example, a list whose only emergency address is typed E911 uses
                    // the second lookup, a list with neither uses the preferred one, and state is
                    // left as is when all three find nothing.
                    var e911Address= AddressReviewCommonViewModel.findAddressByType(
                        "E_911",addresses)
                    if(e911Address == null ) {
                        e911Address = AddressReviewCommonViewModel.findAddressByType(
                            "E911",addresses)
                        if(e911Address == null) {
                            e911Address = AddressReviewCommonViewModel.findPreferredAddress(addresses)
                        }
                    }
                    if (e911Address != null) {
                        updateState(e911AddressUpdate(e911Address))
                    }
                }
            }

        }
    }
}
