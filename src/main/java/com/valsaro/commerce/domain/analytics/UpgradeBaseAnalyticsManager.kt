/*
 * Builds attribute maps for upgrade-flow analytics events and passes each one to the injected
 * analytics helper under the "Event Attribute" category. Every public method combines fixed flow
 * keys with whatever transaction id the UUID use case returns. Most methods also add upgrade line
 * or item data read from the repository on that call. Caller-supplied extras are merged late, so
 * they can replace computed keys. No state is kept between calls beyond the injected
 * collaborators.
 */
package com.valsaro.commerce.domain.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.commerce.domain.model.analytics.Action
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.usecase.GetUUIDUseCase
import javax.inject.Singleton
import javax.inject.Inject

@Singleton
class UpgradeBaseAnalyticsManager @Inject constructor(
    val analyticsHelper: IAnalyticsHelper,
    val uuidUseCase: GetUUIDUseCase,
    private val commerceProductRepository: CommerceProductRepository
) {
    /**
     * Generic click-style event. The helper action becomes "Network Pass" when isError is set and
     * "Upgrade Flow" otherwise. Unlike trackModal and trackButtonClick, it sends no upgrade_line.
     */
    fun trackEvent(
        label: String,
        eventAction: String,
        screenNameAdobe: String? = null,
        channel: Channel = Channel.SHOP,
        screenName: String,
        itemName: String? = null,
        subSection: SubSection = SubSection.CELL_PHONE_DETAIL,
        paymentType: String? = null,
        extraAttributes: Map<String, Any?> = mapOf(),
        clickToAction: Boolean = true,
        isError: Boolean = false,
        httpStatusCode: String = "",
        description: String? = null,
        error: String? = null
    ) {
        // Read fresh on every call; the manager caches nothing, so repository changes show up in
        // the next event.
        val upgradeAnalyticsData = commerceProductRepository.getUpgradeAnalyticsData()
        val transactionId = uuidUseCase.getOrCreateUUID()
        // This map is added last, so its "1" replaces any click_to_action passed in
        // extraAttributes; with clickToAction false, an extra's value survives.
        val clickToActionParam =
            if (clickToAction) mapOf("click_to_action" to "1") else mapOf()
        val attributes = mutableMapOf(
            "action" to Action.BUTTON_CLICK.value,
            "label" to label,
            "sub_category" to "Shop Devices",
            "sub_section" to subSection.value,
            "transaction_id" to transactionId,
            "screen_name" to screenName,
            "channel" to channel.value,
            "screen_name_adobe" to screenNameAdobe,
            "item_to_upgrade" to upgradeAnalyticsData.itemToUpgrade,
            "screen_flag_adobe" to "1",
            "event_version" to 2,
            "flow_name" to "UPGRADE Intent",
            "item_name" to itemName,
            "payment_type" to paymentType
        )
        // Only the error path adds page_view here. httpStatusCode defaults to an empty string,
        // which is still sent as error_code.
        if (isError) {
            attributes.putAll(
                mapOf(
                    "error" to error,
                    "error_code" to httpStatusCode,
                    "description" to description,
                    "page_view" to "1"
                )
            )
        }
        // With map plus, the right-hand map wins on duplicate keys. For example, extraAttributes
        // containing "label" to "X" replaces the label argument, and click_to_action then
        // overrides both.
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            action = if(isError) "Network Pass" else "Upgrade Flow",
            name = eventAction,
            props = attributes + extraAttributes + clickToActionParam
        )
    }

    /**
     * Popup event that marks modal_load and names the modal; it always reports "Upgrade Flow" and
     * has no error or click_to_action handling.
     */
    fun trackModal(
        label: String,
        eventAction: String,
        modalName: String,
        screenNameAdobe: String? = null,
        channel: Channel = Channel.SHOP,
        screenName: String,
        subSection: SubSection = SubSection.CELL_PHONE_DETAIL,
        extraAttributes: Map<String, Any?> = mapOf()
    ) {
        val upgradeAnalyticsData = commerceProductRepository.getUpgradeAnalyticsData()
        val transactionId = uuidUseCase.getOrCreateUUID()

        // extraAttributes is appended after the fixed keys, so an extra such as "modal_load" to
        // "0" replaces the default "1".
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            action = "Upgrade Flow",
            name = eventAction,
            props = mapOf(
                "action" to Action.POPUP.value,
                "label" to label,
                "screen_name" to screenName,
                "sub_category" to "Shop Devices",
                "sub_section" to subSection.value,
                "channel" to channel.value,
                "screen_name_adobe" to screenNameAdobe,
                "item_to_upgrade" to upgradeAnalyticsData.itemToUpgrade,
                "flow_name" to "UPGRADE Intent",
                "transaction_id" to transactionId,
                "upgrade_line" to upgradeAnalyticsData.upgradeLine,
                "screen_flag_adobe" to "1",
                "event_version" to 2,
                "modal_name" to modalName,
                "modal_load" to "1",
            ) + extraAttributes
        )
    }

    /**
     * Button click inside a modal. Its action value is the literal "Button Click" rather than an
     * Action constant, and it sends upgrade_line as well as item_to_upgrade.
     */
    fun trackButtonClick(
        label: String,
        eventAction: String,
        screenNameAdobe: String?,
        modalName: String,
        screenName: String,
        channel: Channel = Channel.SHOP,
        subSection: SubSection = SubSection.CELL_PHONE_DETAIL,
        extraAttributes: Map<String, Any?> = mapOf(),
        clickToAction: Boolean = true
    ) {
        val upgradeAnalyticsData = commerceProductRepository.getUpgradeAnalyticsData()
        val transactionId = uuidUseCase.getOrCreateUUID()
        // As in trackEvent, this goes after extraAttributes, so it has the final say on
        // click_to_action when enabled.
        val clickToActionParam =
            if (clickToAction) mapOf("click_to_action" to "1") else mapOf()
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            action = "Upgrade Flow",
            name = eventAction,
            props = mapOf(
                "action" to "Button Click",
                "label" to label,
                "channel" to channel.value,
                "screen_name" to screenName,
                "sub_category" to "Shop Devices",
                "sub_section" to subSection.value,
                "screen_name_adobe" to screenNameAdobe,
                "upgrade_line" to upgradeAnalyticsData.upgradeLine,
                "item_to_upgrade" to upgradeAnalyticsData.itemToUpgrade,
                "transaction_id" to transactionId,
                "screen_flag_adobe" to "1",
                "flow_name" to "UPGRADE Intent",
                "modal_name" to modalName,
                "event_version" to 2
            ) + extraAttributes + clickToActionParam
        )
    }

    /**
     * Screen-view event; attributes are built up in a mutable map, with each later step able to
     * overwrite earlier keys.
     */
    fun trackScreen(
        label: String,
        eventAction: String,
        screenNameAdobe: String? = null,
        flowType: String? = null,
        screenName: String,
        subSection: SubSection = SubSection.CELL_PHONE_DETAIL,
        channel: Channel = Channel.SHOP,
        extraAttributes: Map<String, Any?> = mapOf(),
        skipUpgradeData: Boolean = false,
        isError: Boolean = false,
        httpStatusCode: String = "",
        description: String? = null,
        productView: Boolean = true,
        error: String? = null
    ) {
        // The action flips to the error value when isError is set; item_name is always sent as an
        // explicit null.
        val attributes = mutableMapOf<String, Any?>(
            "action" to if (isError) Action.ERROR.value else Action.SCREEN.value,
            "label" to label,
            "sub_category" to "Shop Devices",
            "sub_section" to subSection.value,
            "screen_name" to screenName,
            "screen_name_adobe" to screenNameAdobe,
            "screen_flag_adobe" to "1",
            "channel" to channel.value,
            "transaction_id" to uuidUseCase.getOrCreateUUID(),
            "event_version" to 2,
            "page_view" to "1",
            "flow_name" to "UPGRADE Intent",
            "item_name" to null,
            "flow_type" to flowType
        )
        // When skipUpgradeData is true the repository is not queried, so upgrade_line and
        // item_to_upgrade are missing from the event.
        if (!skipUpgradeData) {
            val upgradeAnalyticsData = commerceProductRepository.getUpgradeAnalyticsData()
            // Both this and the productView block below write the same "1", so running both leaves
            // one product_view entry.
            val productViewParam = if (productView) mapOf("product_view" to "1") else mapOf()
            attributes.putAll(
                mapOf(
                    "upgrade_line" to upgradeAnalyticsData.upgradeLine,
                    "item_to_upgrade" to upgradeAnalyticsData.itemToUpgrade
                ) + productViewParam
            )
        }
        // This runs even when skipUpgradeData is true, so product_view still depends only on
        // productView.
        if (productView) {
            attributes.putAll(
                mapOf(
                    "product_view" to "1",
                )
            )
        }
        // page_view is already in the base map, so unlike trackEvent the error path adds only the
        // three error keys.
        if (isError) {
            attributes.putAll(
                mapOf(
                    "error" to error,
                    "error_code" to httpStatusCode,
                    "description" to description
                )
            )
        }
        // Applied last, so any extra replaces computed values, including action, product_view or
        // the error keys.
        attributes.putAll(extraAttributes)
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            action = if(isError) "Network Pass" else "Upgrade Flow",
            name = eventAction,
            props = attributes
        )
    }

    /**
     * Alert event with no defaults and no repository read, so it never carries upgrade_line or
     * item_to_upgrade; page_alert marks it instead.
     */
    fun trackAlert(
        label: String,
        eventAction: String,
        screenName: String,
        channel: Channel,
        subSection: SubSection,
        extraAttributes: Map<String, Any?>
    ) {
        // Fetched before the map is built; this is the only dependency call this method makes
        // besides the helper.
        val transactionId = uuidUseCase.getOrCreateUUID()
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            action = "Upgrade Flow",
            name = eventAction,
            props = mapOf(
                "action" to Action.ALERT.value,
                "label" to label,
                "screen_name" to screenName,
                "sub_category" to "Shop Devices",
                "sub_section" to subSection.value,
                "channel" to channel.value,
                "flow_name" to "UPGRADE Intent",
                "transaction_id" to transactionId,
                "event_version" to 2,
                "page_alert" to "1",
            ) + extraAttributes
        )
    }
}
