/*
 * Reports cart analytics by delegating to UpgradeBaseAnalyticsManager, with the CART subsection on
 * every call. Most methods pass caller values straight through or remap them. trackActiveCart
 * instead builds its payload from a CartQuote, using collectProductAnalytics and
 * convertProductsToMaps called on the GetCommonCartDataAnalyticsManager class name.
 */
package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.commerce.domain.model.analytics.DeviceType
import com.valsaro.commerce.domain.model.analytics.SubSection
import com.valsaro.commerce.domain.model.cart.quote.CartQuote

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReviewCartAnalyticsManager @Inject constructor(
    val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager,
    private val commonCartDataAnalyticsManager: GetCommonCartDataAnalyticsManager
) {

    /** cart Screen related track events **/

    fun trackCartEvent(label: String, eventAction: String, screenName: String, extraAttributes: MutableMap<String, Any?>) {
        // extraAttributes is forwarded as given.
        upgradeBaseAnalyticsManager.trackEvent(
            label = label,
            eventAction = eventAction,
            screenName = screenName,
            subSection = SubSection.CART,
            extraAttributes = extraAttributes
        )
    }

    /**
     * modelName is passed on as the base call's modalName.
     */
    fun trackCartItemModel(label: String, eventAction: String, modelName: String, screenName: String) {
        upgradeBaseAnalyticsManager.trackModal(
            label = label,
            eventAction = eventAction,
            screenName = screenName,
            subSection = SubSection.CART,
            modalName = modelName
        )
    }

    /**
     * Arguments are remapped: screenName becomes the label, fileName the event action, chapter1
     * the screenNameAdobe and chapter2 the screenName.
     */
    fun trackScreen(screenName: String, fileName: String, chapter1: String, chapter2: String) {
        upgradeBaseAnalyticsManager.trackScreen(
            label = screenName,
            eventAction = fileName,
            screenNameAdobe = chapter1,
            screenName = chapter2,
            subSection = SubSection.CART
        )
    }

    /**
     * The base call's Adobe screen name is explicitly null.
     */
    fun trackCartModal(label: String, eventAction: String, modalName: String, screenName: String) {
        // Although named as a modal, the event goes out as a button click.
        upgradeBaseAnalyticsManager.trackButtonClick(
            label = label,
            eventAction = eventAction,
            screenNameAdobe = null,
            modalName = modalName,
            screenName = screenName,
            subSection = SubSection.CART
        )
    }

    /**
     * collectProductAnalytics returns a pair: its first list is converted to maps for
     * product_adobe, and its second is sent unchanged as product. productType and accessoryId
     * reach only that collection step.
     */
    fun trackActiveCart(label: String, eventAction: String, modalName: String, cartQuoteData: CartQuote, productType: String, accessoryId: String) {
        val adobeProductAnalyticsDataList = GetCommonCartDataAnalyticsManager.collectProductAnalytics(cartQuoteData, productType, accessoryId)
        val productMapList = GetCommonCartDataAnalyticsManager.convertProductsToMaps(adobeProductAnalyticsDataList.first)
        // cart_remove is always the string "1" and device_type is always the cell-phone value,
        // whatever productType holds.
        val attributes = mapOf(
            "cart_id" to cartQuoteData.cartId,
            "device_type" to DeviceType.CELL_PHONE.value,
            "product_adobe" to productMapList,
            "product" to adobeProductAnalyticsDataList.second,
            "cart_remove" to "1",
            "modal_name" to modalName
        ).toMutableMap()
        // The screen name is fixed to "Active Cart" rather than taken from the caller.
        upgradeBaseAnalyticsManager.trackEvent(
            label = label,
            eventAction = eventAction,
            screenName = "Active Cart",
            subSection = SubSection.CART,
            extraAttributes = attributes
        )
    }

    /**
     * Despite the name, no cart_remove attribute or product data is sent; only label, action and
     * the caller's screen name reach the screen call.
     */
    fun trackCartRemove(label: String, eventAction: String, screenName: String) {
        // Reported through trackScreen with an empty flow type.
        upgradeBaseAnalyticsManager.trackScreen(
            label = label,
            eventAction = eventAction,
            flowType = "",
            screenName = screenName,
            subSection = SubSection.CART
        )
    }
}
