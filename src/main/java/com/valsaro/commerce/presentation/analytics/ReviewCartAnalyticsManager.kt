package com.valsaro.commerce.presentation.analytics

import com.valsaro.commerce.domain.analytics.UpgradeBaseAnalyticsManager
import com.valsaro.commerce.domain.model.analytics.DeviceType
import com.valsaro.commerce.domain.model.analytics.SubSection
import com.valsaro.commerce.domain.model.cart.quote.CartQuote

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReviewCartAnalyticsManager @Inject constructor(
    private val upgradeBaseAnalyticsManager: UpgradeBaseAnalyticsManager,
    private val commonCartDataAnalyticsManager: GetCommonCartDataAnalyticsManager
) {

    /** cart Screen related track events **/

    fun trackCartEvent(label: String, eventAction: String, screenName: String, extraAttributes: MutableMap<String, Any?>) {
        // The screenName argument is sent as the section. extraAttributes is forwarded as given.
        upgradeBaseAnalyticsManager.trackEvent(
            eventName = label,
            eventAction = eventAction,
            section = screenName,
            subSection = SubSection.CART,
            attributes = extraAttributes
        )
    }

    fun trackCartItemModel(label: String, eventAction: String, modelName: String, screenName: String) {
        upgradeBaseAnalyticsManager.trackModal(
            eventName = label,
            eventAction = eventAction,
            section = screenName,
            subSection = SubSection.CART,
            modalName = modelName
        )
    }

    /**
     * The screenName argument becomes the section, while the base call's own screenName is
     * explicitly null.
     */
    fun trackCartModal(label: String, eventAction: String, modalName: String, screenName: String) {
        upgradeBaseAnalyticsManager.trackButtonClick(
            label = label,
            eventAction = eventAction,
            screenName = null,
            modalName = modalName,
            section = screenName,
            subSection = SubSection.CART
        )
    }

    /**
     * "cart_remove" is always "1". productType and accessoryId only steer which products are
     * collected.
     */
    fun trackActiveCart(label: String, eventAction: String, modalName: String, cartQuoteData: CartQuote, productType: String, accessoryId: String) {
        val adobeProductAnalyticsDataList = commonCartDataAnalyticsManager.collectProductAnalytics(cartQuoteData, productType, accessoryId)
        // "product_adobe" gets the first collected list converted to maps, while "product" gets
        // the second list as collected.
        val productMapList = commonCartDataAnalyticsManager.convertProductsToMaps(adobeProductAnalyticsDataList.first)
        val attributes = mapOf(
            "cart_id" to cartQuoteData.cartId,
            "device_type" to DeviceType.CELL_PHONE.value,
            "product_adobe" to productMapList,
            "product" to adobeProductAnalyticsDataList.second,
            "cart_remove" to "1",
            "modal_name" to modalName
        ).toMutableMap()
        upgradeBaseAnalyticsManager.trackEvent(
            eventName = label,
            eventAction = eventAction,
            section = "Active Cart",
            subSection = SubSection.CART,
            attributes = attributes,
            isBody = false
        )
    }

    fun trackCartRemove(label: String, eventAction: String, screenName: String) {
        // Reported through trackScreen with an empty pageLoadType and isBody false, the same
        // isBody as trackActiveCart.
        upgradeBaseAnalyticsManager.trackScreen(
            eventName = label,
            eventAction = eventAction,
            pageLoadType = "",
            screenName = screenName,
            subSection = SubSection.CART,
            isBody = false
        )
    }
}
