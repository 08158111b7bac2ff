/*
 * Turns app analytics events into flat key/value maps and hands them to the Adobe provider held by
 * the injected TmoAnalyticsProvider through trackAdobeData. It also exposes opt-in control and
 * asynchronous ID lookups. logEvent first filters events by an inclusions bit mask, then picks one
 * builder from the event_version attribute or the eventAction name; each builder starts from the
 * attributes reordered by the common event provider and adds "cdl."-prefixed keys. Version 2
 * events share state between calls, because screen events update the current and previous page
 * names that later events carry. Most direct calls on adobeProvider are gated by isAdobeReady and
 * wrapped in try blocks that log exceptions through ExceptionLogger instead of rethrowing them.
 */
package com.meldalio.tworld.analytics.adobe

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.analytics.IAnalyticsProvider
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAdobeAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.fusioncontract.protocols.IExperienceCloudIdCallback
import com.valsaro.fusioncontract.protocols.IPrismIdCallback
import com.valsaro.fusioncontract.protocols.IUrlVariablesCallback
import com.valsaro.fusioncore.TmoAnalyticsProvider
import app.callbacks.ExceptionLogger
import java.util.LinkedHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Implementation of [IAnalyticsProvider] and [IAdobeAnalyticsHelper] to track screen views and user events using Adobe Analytics.
 */

@Singleton
class AdobeAnalyticsHelper @Inject constructor(
    private val tmoAnalyticsProvider: TmoAnalyticsProvider,
    context: Context?,
    private val mCommonEventProvider: ICommonEventProvider,
    private val corePreference: ICorePreference
) :
    IAnalyticsProvider, IAdobeAnalyticsHelper {

    /**
     * Page name of the screen event before the latest one. It stays null until two version 2
     * "Screen" events have been logged, and once set it is added to every later version 2 event as
     * cdl.page.previousPageName.
     */
    private var previousPageName: String? = null
    /**
     * Page name built from the latest version 2 "Screen" event; it moves into previousPageName
     * only when the next Screen event arrives.
     */
    private var currentPageName: String? = null
    /**
     * Fallback written into campaign strings when no icid is found in target_url or
     * campaign_partner is null.
     */
    private val defaultValue = "None"


    /**
     * Runs once per instance, because the class is a singleton under injection. It initializes the
     * provider when it is ready, flushes queued data, then opts out.
     */
    init {
        // The cast happens outside any try block, so the context must be an Application or null. A
        // null context only fails later at application!!, inside the try, where the error is
        // logged.
        val application = context as Application?
        try {
            if (tmoAnalyticsProvider.isAdobeReady())
                tmoAnalyticsProvider.adobeProvider!!.initialize(application!!)
        } catch (e: Exception) {
            ExceptionLogger.log(e, tmoAnalyticsProvider.logUtils)
        }

        // Called unconditionally and outside a try block, between initialization and the opt-out,
        // so an exception thrown here is not caught in this constructor.
        tmoAnalyticsProvider.flushAdobeQueue()
        try {
            if (tmoAnalyticsProvider.isAdobeReady())
                // Passing false leaves tracking opted out after construction until
                // setTrackingEnabled(true) is called.
                tmoAnalyticsProvider.adobeProvider!!.setOptIn(false)
        } catch (e: Exception) {
            ExceptionLogger.log(e, tmoAnalyticsProvider.logUtils)
        }
    }


    /**
     * Makes at most one trackAdobeData call per event. DynamicCards events go out as a split
     * xdm/cdl pair and return early; other events go out only if a branch below produced a map;
     * events matching no branch are dropped silently.
     */
    override fun logEvent(
        category: String?,
        screenName: String?,
        subCategory: String?,
        eventAction: String,
        attributes: Map<String, Any?>?,
        channel: Map<String, Any?>?,
        inclusions: Int
    ) {


        // The URL variables request runs before the inclusion check below. It therefore runs for
        // every logged event while a non-blank deep link is stored, even for events that are then
        // dropped.
        val deepLink = corePreference.getDeepLink()
        if (deepLink?.isNotBlank() == true) {

            val urlVariablesCallback = object : IUrlVariablesCallback {
                // Results arrive asynchronously through this callback, and the received string is
                // passed to corePreference.setCountryCode as is, with no parsing.
                override fun onUrlVariablesReceived(urlVariables: String) {

                    Timber.d("Adobe setUrlVariables: %s", urlVariables)
                    corePreference.setCountryCode(urlVariables)

                }
            }
            try {
                if (tmoAnalyticsProvider.isAdobeReady())
                    tmoAnalyticsProvider.adobeProvider!!.fetchUrlVariables(urlVariablesCallback)
            } catch (e: Exception) {
                ExceptionLogger.log(e, tmoAnalyticsProvider.logUtils)
            }
        }
        // Only the bits with values 2 and 4 of inclusions let an event through. For example, 1 and
        // 6 is 0, so the event returns; 2 and 6 is 2, and 5 and 6 is 4, so those continue. A null
        // attributes map also ends the call here.
        if (attributes == null || (inclusions and 6) == 0)
            return
        var map: Map<String, Any?>? = null
        // Map lookups return Any?, so the version must equal the Int 2 or the Double 2.0 exactly.
        // A Long 2 or the String "2" does not match and falls through to the eventAction checks.
        if (attributes["event_version"] == 2 || attributes["event_version"] == 2.0) {
            var args: Map<String, Any?> = emptyMap()

            // A JSON object held as a String under "cart" is parsed into extra entries. On a parse
            // error, the empty LinkedHashMap set just before stays in args, so the event still
            // goes out without them. Gson turns JSON numbers in such a map into Double, so 3
            // becomes 3.0.
            if (attributes["cart"] is String) {
                val campaignCustomContext = attributes["cart"] as String
                args = LinkedHashMap()
                try {
                    args = Gson().fromJson<Map<String, Any?>>(
                        campaignCustomContext,
                        object : TypeToken<HashMap<String, Any>>() {}.type
                    )
                } catch (e: Exception) {
                    Timber.tag("Adobe custom attribute").d("Adobe attribute parsing exception: $e")
                }

            }

            // Starts from every raw attribute in the provider's order, so the original keys are
            // sent alongside the cdl keys added below.
            val eventMap =
                orderedMap(attributes).toMutableMap()
            // flowName taken from screenName is only a default. The parsed cart entries and a
            // non-null flow_name attribute further down overwrite it.
            screenName?.let {
                eventMap["cdl.page.flowName"] = screenName
            }
            // Cart entries go in after the raw attributes but before the mappings below, so a cart
            // key that equals a mapped cdl key is overwritten by the mapped value.
            eventMap.putAll(args)
            // Each block below copies one attribute under a new key only when it is present and
            // non-null; missing or null attributes leave the key unset. When two blocks write the
            // same key, the later one wins; for example, flow_name overrides the screenName
            // default.
            attributes["channel"]?.let {
                eventMap["cdl.page.channel"] = it
            }
            attributes["sub_section"]?.let {
                eventMap["cdl.page.subSection"] = it
            }
            // This value is later replaced unconditionally by the error/label message step near
            // the end.
            attributes["label"]?.let {
                eventMap["cdl.eventDetails.message"] = it
            }
            attributes["page_view"]?.let {
                eventMap["cdl.eventDetails.events.pageView"] = it
            }
            attributes["bill_amount_due"]?.let {
                eventMap["cdl.user.billAmountDue"] = it
            }
            attributes["bill_current_balance_due"]?.let {
                eventMap["cdl.user.billCurrentBalanceDue"] = it
            }
            attributes["bill_amount_past_due"]?.let {
                eventMap["cdl.user.billAmountPastDue"] = it
            }
            attributes["bill_one_time_fee"]?.let {
                eventMap["cdl.user.billOneTimeFee"] = it
            }
            attributes["bill_due_date"]?.let {
                eventMap["cdl.user.billDueDate"] = it
            }
            attributes["bill_days_until_due"]?.let {
                eventMap["cdl.user.billDaysUntilDue"] = it
            }
            attributes["bill_total_amount"]?.let {
                eventMap["cdl.user.billTotalAmount"] = it
            }
            attributes["bill_restore_amount"]?.let {
                eventMap["cdl.user.billRestoreAmount"] = it
            }
            attributes["bill_payment_arrangement"]?.let {
                eventMap["cdl.user.billPaymentArrangement"] = it
            }
            attributes["account_status"]?.let {
                eventMap["cdl.user.accountStatus"] = it
            }
            attributes["bill_auto_pay"]?.let {
                eventMap["cdl.user.billAutoPay"] = it
            }
            attributes["self_service_name"]?.let {
                eventMap["cdl.eventDetails.selfServiceName"] = it
            }
            attributes["self_service_start"]?.let {
                eventMap["cdl.eventDetails.events.selfServiceStart"] = it
            }

            attributes["modal_load"]?.let {
                eventMap["cdl.eventDetails.events.modalLoad"] = it
            }

            attributes["modal_name"]?.let {
                eventMap["cdl.eventDetails.modalName"] = it
            }

            attributes["method_type"]?.let {
                eventMap["cdl.eventDetails.paymentMethodType"] = it
            }

            attributes["billing_payment_amount"]?.let {
                eventMap["cdl.eventDetails.billingPaymentAmount"] = it
            }
            // The same billing_payment_amount value is written under two keys, one under
            // eventDetails and one under eventDetails.events.
            attributes["billing_payment_amount"]?.let {
                eventMap["cdl.eventDetails.events.billingPaymentAmount"] = it
            }

            attributes["self_service_complete"]?.let {
                eventMap["cdl.eventDetails.events.selfServiceComplete"] = it
            }
            attributes["error"]?.let {
                eventMap["cdl.eventDetails.events.error"] = it
            }
            attributes["click_to_action"]?.let {
                eventMap["cdl.eventDetails.events.clickToAction"] = it
            }
            attributes["click_to_call"]?.let {
                eventMap["cdl.eventDetails.events.clickToCall"] = it
            }
            attributes["tool_start"]?.let {
                eventMap["cdl.eventDetails.events.toolStart"] = it
            }
            attributes["tool_complete"]?.let {
                eventMap["cdl.eventDetails.events.toolComplete"] = it
            }
            attributes["tool_name"]?.let {
                eventMap["cdl.eventDetails.toolName"] = it
            }
            attributes["chat_engaged"]?.let {
                eventMap["cdl.eventDetails.events.chatEngaged"] = it
            }

            attributes["chat_click"]?.let {
                eventMap["cdl.eventDetails.events.chatClick"] = it
            }

            attributes["cart_open"]?.let {
                eventMap["cdl.eventDetails.events.cartOpen"] = it
            }
            attributes["cart_add"]?.let {
                eventMap["cdl.eventDetails.events.cartAdd"] = it
            }

            attributes["cart_purchase"]?.let {
                eventMap["cdl.eventDetails.events.cartPurchase"] = it
            }

            attributes["campaign_displayed"]?.let {
                eventMap["cdl.eventDetails.events.campaignDisplayed"] = it
            }
            attributes["campaign_view"]?.let {
                eventMap["cdl.eventDetails.events.campaignView"] = it
            }
            attributes["campaign_click"]?.let {
                eventMap["cdl.eventDetails.events.campaignClick"] = it
            }

            attributes["eip_status"]?.let {
                eventMap["cdl.user.eipStatus"] = it
            }
            attributes["component_view"]?.let {
                eventMap["cdl.eventDetails.events.componentView"] = it
            }
            attributes["component_name"]?.let {
                eventMap["cdl.page.componentName"] = it
            }
            attributes["offer_view"]?.let {
                eventMap["cdl.eventDetails.events.offerView"] = it
            }
            attributes["offer_click"]?.let {
                eventMap["cdl.eventDetails.events.offerClick"] = it
            }
            attributes["nba_offer_view"]?.let {
                eventMap["cdl.eventDetails.events.nbaOfferView"] = it
            }
            attributes["nba_offer_click"]?.let {
                eventMap["cdl.eventDetails.events.nbaOfferClick"] = it
            }
            attributes["offer_id"]?.let {
                eventMap["cdl.eventDetails.offerId"] = it
            }
            attributes["offer_name"]?.let {
                eventMap["cdl.eventDetails.offerName"] = it
            }
            attributes["page_alert"]?.let {
                eventMap["cdl.eventDetails.events.pageAlert"] = it
            }


            attributes["click_unav"]?.let {
                eventMap["cdl.eventDetails.events.clickUnav"] = it
            }

            attributes["navigation_menu"]?.let {
                eventMap["cdl.eventDetails.navigationMenu"] = it
            }
            attributes["user_carrier_isp"]?.let {
                eventMap["cdl.user.carrierIsp"] = it
            }

            attributes["zip_code"]?.let {
                eventMap["cdl.eventDetails.zipCode"] = it
            }

            attributes["cart_add"]?.let {
                eventMap["cdl.eventDetails.events.cartAdd"] = it
            }

            attributes["cart_open"]?.let {
                eventMap["cdl.eventDetails.events.cartOpen"] = it
            }
            attributes["cart_id"]?.let {
                eventMap["cdl.cart.id"] = it
            }

            attributes["icid_list"]?.let {
                eventMap["cdl.page.icidList"] = it
            }
            // cdl.product set here can still be replaced by the product_list block further down.
            attributes["product_adobe"]?.let {
                eventMap["cdl.product"] = it
            }
            attributes["flow_type"]?.let {
                eventMap["cdl.page.flowType"] = it
            }

            attributes["product_view"]?.let {
                eventMap["cdl.eventDetails.events.productView"] = it
            }

            attributes["trade_in_remove"]?.let {
                eventMap["cdl.eventDetails.events.tradeInRemove"] = it
            }
            attributes["device_lock_status"]?.let {
                eventMap["cdl.eventDetails.deviceStatus"] = it
            }
            attributes["flow_type"]?.let {
                eventMap["cdl.page.flowType"] = it
            }
            attributes["cart_view"]?.let {
                eventMap["cdl.eventDetails.events.cartView"] = it
            }
            attributes["cart_checkout"]?.let {
                eventMap["cdl.eventDetails.events.cartCheckout"] = it
            }
            // Auth Events
            attributes["login_start"]?.let {
                eventMap["cdl.eventDetails.events.loginStart"] = it
            }
            attributes["auth_success"]?.let {
                eventMap["cdl.eventDetails.events.authenticationSuccess"] = it
            }
            attributes["login_failure"]?.let {
                eventMap["cdl.eventDetails.events.loginFailure"] = it
            }
            attributes["login_success"]?.let {
                eventMap["cdl.eventDetails.events.loginSuccess"] = it
            }
            attributes["login_method"]?.let {
                eventMap["eventDetails.loginMethod"] = it
            }
            attributes["auth_method"]?.let {
                eventMap["cdl.eventDetails.authenticationMethod"] = it
            }
            attributes["offer_placement"]?.let {
                eventMap["cdl.eventDetails.offerPlacement"] = it
            }
            attributes["flow_name"]?.let {
                eventMap["cdl.page.flowName"] = it
            }

            attributes["form_start"]?.let {
                eventMap["cdl.eventDetails.events.formStart"] = it
            }
            attributes["form_name"]?.let {
                eventMap["cdl.eventDetails.formName"] = it
            }
            attributes["form_complete"]?.let {
                eventMap["cdl.eventDetails.events.formComplete"] = it
            }

            attributes["icid_list"]?.let {
                eventMap["cdl.page.icidList"] = it
            }
            attributes["product_view"]?.let {
                eventMap["cdl.eventDetails.events.productView"] = it
            }
            attributes["null_search"]?.let {
                eventMap["cdl.eventDetails.events.nullSearch"] = it
            }
            attributes["detail_search"]?.let {
                eventMap["cdl.eventDetails.events.search"] = it
            }

            attributes["zipcode_search"]?.let {
                eventMap["cdl.search.term"] = it
            }
            attributes["trade_in_add"]?.let {
                eventMap["cdl.eventDetails.events.tradeInAdd"] = it
            }
            attributes["trade_in_estimate"]?.let {
                eventMap["cdl.eventDetails.events.tradeInEstimate"] = it
            }
            attributes["line_count"]?.let {
                eventMap["cdl.cart.lineCount"] = it
            }
            attributes["total_items"]?.let {
                eventMap["cdl.cart.totalItems"] = it
            }
            attributes["price_due_today"]?.let {
                eventMap["cdl.cart.price.dueToday"] = it
            }
            attributes["price_due_monthly"]?.let {
                eventMap["cdl.cart.price.dueMonthly"] = it
            }
            attributes["taxes_due_today"]?.let {
                eventMap["cdl.cart.price.taxes.dueToday"] = it
            }
            attributes["taxes_due_monthly"]?.let {
                eventMap["cdl.cart.price.taxes.dueMonthly"] = it
            }
            attributes["device_type"]?.let {
                eventMap["cdl.cart.deviceType"] = it
            }

            attributes["auto_pay"]?.let {
                eventMap["cdl.cart.autoPay"] = it
            }

            attributes["bopis_availability"]?.let {
                eventMap["cdl.cart.bopisAvailability"] = it
            }

            attributes["shipping_method"]?.let {
                eventMap["cdl.cart.shippingMethod"] = it
            }
            attributes["shipping_amount"]?.let {
                eventMap["cdl.cart.shippingAmount"] = it
            }
            // Only a non-empty List under cdl.product survives. When cdl.product is missing, null,
            // empty or not a List, the product_list value replaces it; for example, a
            // product_adobe String "X" is overwritten by product_list.
            attributes["product_list"]?.let {
                eventMap["cdl.cart.productList"] = it
                // product list only stands in for the product when no product list was set
                if ((eventMap["cdl.product"] as? List<*>).isNullOrEmpty())
                    eventMap["cdl.product"] = it
            }

            attributes["cart_remove"]?.let {
                eventMap["cdl.eventDetails.events.cartRemove"] = it
            }

            attributes["cart_checkout"]?.let {
                eventMap["cdl.eventDetails.events.cartCheckout"] = it
            }
            attributes["cart_view"]?.let {
                eventMap["cdl.eventDetails.events.cartView"] = it
            }
            attributes["line_count"]?.let {
                eventMap["cdl.cart.lineCount"] = it
            }
            attributes["credit_result"]?.let {
                eventMap["cdl.user.creditResult"] = it
            }
            attributes["payment_type"]?.let {
                eventMap["cdl.cart.paymentType"] = it
            }
            attributes["order_id"]?.let {
                eventMap["cdl.cart.orderID"] = it
            }
            attributes["proxy_order_id"]?.let {
                eventMap["cdl.cart.proxyOrderID"] = it
            }




            // This rename is not final, because the page name step at the end overwrites
            // cdl.page.name whenever screen_name_adobe or screen_name is set.
            if (attributes["cdl.page.name"] == "Homepage") {
                eventMap["cdl.page.name"] = "Home"
            }

            //get eventDetails.message

            if (attributes["error"] == "1") {
                // The check compares against the String "1", so an Int 1 under "error" takes the
                // label branch. In either branch, toString on a missing value writes the text
                // "null" as the message.
                eventMap["cdl.eventDetails.message"] = attributes["description"].toString()
            } else {
                eventMap["cdl.eventDetails.message"] = attributes["label"].toString()
            }

            // Chooses at most one extra key from the action. A Popup without modal_name uses the
            // label as its modal name, the four click-like actions get a widget name such as
            // "Button Click : Pay", and Screen marks a page view.
            if (attributes["action"].toString() == "Popup" && attributes["modal_name"] == null) {
                eventMap["cdl.eventDetails.modalName"] = attributes["label"].toString()
            } else if (attributes["action"].toString() == "Button Click" || attributes["action"].toString() == "Link Click" || attributes["action"].toString() == "Swipe" || attributes["action"].toString() == "Toggle Click") {
                eventMap["cdl.widgetName"] =
                    "${attributes["action"]} : ${attributes["label"]}"
            } else if (attributes["action"].toString() == "Screen") {
                eventMap["cdl.eventDetails.events.pageView"] = "1"
            }

            // Page names roll forward only on Screen actions. After screens A then B,
            // currentPageName holds B's name and previousPageName holds A's; the first Screen
            // leaves previousPageName null.
            if (attributes["action"].toString() == "Screen") {
                if (currentPageName != null) {
                    previousPageName = currentPageName
                }

                // Built from channel, sub_section and screen_name; missing attributes appear as
                // the text "null" inside the string.
                currentPageName =
                    "TLife App | ${attributes["channel"]} : ${attributes["sub_section"]} : ${attributes["screen_name"]}"
            }

            // Attached to every version 2 event once set, including non-Screen events. A click
            // logged after screens A and B therefore reports A.
            previousPageName?.let {
                eventMap["cdl.page.previousPageName"] = it
            }
            // The Home screen under screenName "Me" is sent without a page view. The key is
            // removed whether it came from the raw attributes, the page_view mapping or the Screen
            // branch above.
            if (attributes["action"].toString() == "Screen" && screenName == "Me" && attributes["screen_name"].toString() == "Home") {
                eventMap.remove("cdl.eventDetails.events.pageView")

            }

            // The match ignores case. replace only changes cdl.page.flowName when that key already
            // exists, which the non-null screenName default above ensures here.
            if (screenName.equals("Upgrade Flow", true)) {
                attributes["flow_name"]?.let { flowName ->
                    eventMap.replace("cdl.page.flowName", flowName)
                }
            }

            // screen_name_adobe wins when present. If screen_flag_adobe is "1" but
            // screen_name_adobe is missing, neither name is written, and cdl.page.name keeps any
            // earlier value.
            if (attributes["screen_name_adobe"] != null || attributes["screen_flag_adobe"] == "1") {
                attributes["screen_name_adobe"]?.let {
                    eventMap["cdl.page.name"] = it
                }
            } else {
                attributes["screen_name"]?.let {
                    eventMap["cdl.page.name"] = it
                }
            }

            map = eventMap
        } else if (eventAction == "Campaign Impression") {
            // Campaign Impression and Campaign Load share one builder and differ only in which
            // campaign event counter is set to "1".
            map = buildCampaignEventMap(attributes, true)
        } else if (eventAction == "Campaign Load") {
            map = buildCampaignEventMap(attributes, false)
        } else if (eventAction == "Campaign CTA") {
            // Campaign CTA follows the campaign builder but also records the clicked icid and sets
            // campaignClick. The icid is the text after the URL-encoded "icid=" up to the next
            // '&': "...icid%3DABC&x=1" yields "ABC", and an encoded %26 does not end it.
            val orderedMap = orderedMap(attributes)
            // icid value taken from the URL-encoded target url
            val icid = Regex("(?<=icid%3D)[^&]+").find(attributes["target_url"].toString())?.value ?: defaultValue
            val ctaMap = orderedMap.toMutableMap()
            ctaMap["cdl.page.channel"] = "Home"
            ctaMap["cdl.page.subSection"] = "Home"
            ctaMap["cdl.page.name"] = "Home"
            ctaMap["cdl.page.href"] = "Home"
            // icidList combines action and label, while clickedIcid below combines action with the
            // icid taken from target_url, for example "Click:ABC".
            ctaMap["cdl.page.icidList"] = "${attributes["action"]}:${attributes["label"]}"
            ctaMap["cdl.eventDetails.clickedIcid"] = "${attributes["action"]}:$icid"
            // A one-element list in the form partner:name:icid. A null partner becomes "None", but
            // a null campaign_name is written as "null", giving for example "None:null:ABC".
            ctaMap["cdl.eventDetails.campaignList"] =
                listOf("${attributes["campaign_partner"] ?: defaultValue}:${attributes["campaign_name"]}:$icid")
            ctaMap["cdl.eventDetails.events.campaignClick"] = "1"
            map = ctaMap.toMap()
        } else if (eventAction == "Home Screen") {
            // Only the four screen names below add page keys; any other screenName sends the
            // reordered attributes unchanged.
            var homeMap: Map<String, Any?> = orderedMap(attributes)
            when (screenName) {
                "Home" -> {
                    val pageMap = homeMap.toMutableMap()
                    pageMap["cdl.page.channel"] = "Home"
                    pageMap["cdl.page.subSection"] = "Home"
                    pageMap["cdl.page.name"] = "Home"
                    pageMap["cdl.eventDetails.events.pageView"] = "1"
                    homeMap = pageMap.toMap()
                }
                "Me" -> {
                    val pageMap = homeMap.toMutableMap()
                    pageMap["cdl.page.channel"] = "Me"
                    // Any sub_category other than exactly "Authenticated Home", including a
                    // missing one, is reported as "Unauthenticated Home".
                    pageMap["cdl.page.subSection"] =
                        if (attributes["sub_category"].toString() == "Authenticated Home") "Authenticated Home" else "Unauthenticated Home"
                    pageMap["cdl.page.name"] = "Home"
                    pageMap["cdl.eventDetails.events.pageView"] = "1"
                    homeMap = pageMap.toMap()
                }
                "Tuesdays" -> {
                    val pageMap = homeMap.toMutableMap()
                    pageMap["cdl.page.channel"] = "Tuesdays"
                    pageMap["cdl.page.subSection"] = "Home"
                    pageMap["cdl.page.name"] = "Home"
                    pageMap["cdl.eventDetails.events.pageView"] = "1"
                    homeMap = pageMap.toMap()
                }
                "Connect" -> {
                    val pageMap = homeMap.toMutableMap()
                    pageMap["cdl.page.channel"] = "Connect"
                    pageMap["cdl.page.subSection"] = "Home"
                    pageMap["cdl.page.name"] = "Home"
                    pageMap["cdl.eventDetails.events.pageView"] = "1"
                    homeMap = pageMap.toMap()
                }
            }
            map = homeMap
        } else if (eventAction == "Profile Screen") {
            // This settings screen and the ones after it each overwrite channel, subsection, name
            // and pageView on top of the raw attributes, so caller values for those four keys
            // never reach the map.
            val pageMap = orderedMap(attributes).toMutableMap()
            pageMap["cdl.page.channel"] = "Me"
            pageMap["cdl.page.subSection"] = "Settings"
            pageMap["cdl.page.name"] = "Profile"
            pageMap["cdl.eventDetails.events.pageView"] = "1"
            map = pageMap.toMap()
        } else if (eventAction == "Me Settings-privacy_and_policies") {
            val pageMap = orderedMap(attributes).toMutableMap()
            pageMap["cdl.page.channel"] = "Me"
            pageMap["cdl.page.subSection"] = "Settings"
            pageMap["cdl.page.name"] = "Privacy and Policies"
            pageMap["cdl.eventDetails.events.pageView"] = "1"
            map = pageMap.toMap()
        } else if (eventAction == "Me Setting-FAQ Screen") {
            val pageMap = orderedMap(attributes).toMutableMap()
            pageMap["cdl.page.channel"] = "Me"
            pageMap["cdl.page.subSection"] = "Settings"
            pageMap["cdl.page.name"] = "FAQ"
            pageMap["cdl.eventDetails.events.pageView"] = "1"
            map = pageMap.toMap()
        } else if (eventAction == "Me Setting-Customer Support Screen") {
            val pageMap = orderedMap(attributes).toMutableMap()
            pageMap["cdl.page.channel"] = "Me"
            pageMap["cdl.page.subSection"] = "Settings"
            pageMap["cdl.page.name"] = "Customer Support"
            pageMap["cdl.eventDetails.events.pageView"] = "1"
            map = pageMap.toMap()
        } else if (eventAction == "Me Settings-manage_my_data Screen") {
            val pageMap = orderedMap(attributes).toMutableMap()
            pageMap["cdl.page.channel"] = "Me"
            pageMap["cdl.page.subSection"] = "Settings"
            pageMap["cdl.page.name"] = "Manage My Data"
            pageMap["cdl.eventDetails.events.pageView"] = "1"
            map = pageMap.toMap()
        } else if (eventAction == "Me-Settings Screen") {
            // These two settings screens go through buildSettingsEventMap, where the screen string
            // chooses the page name.
            map = buildSettingsEventMap("Me-Settings Screen", attributes)
        } else if (eventAction == "Me Setting-Help Screen") {
            map = buildSettingsEventMap("Me Setting-Help Screen", attributes)
        }

        // Checked after the branch chain and ending with return. For a version 2 DynamicCards
        // event, the map built above is never sent; only this split pair is.
        if (eventAction == "DynamicCards") {

            val xdmAttributes = mutableMapOf<String, Any?>()
            for (entry in attributes) {
                // contains matches "xdm" anywhere in the key, so a key like "myxdmFlag" also lands
                // here. The next step removes every "xdm." substring, turning "xdm.web.name" into
                // "web.name".
                if (entry.key.contains("xdm")) {
                    xdmAttributes[entry.key] = entry.value
                }
            }
            val xdmMap = xdmAttributes.map {
                (it.key.replace("xdm.", "") to (it.value ?: "")) // replace Null with empty String
            }.toMap()

            // Default page fields go in first and the non-xdm attributes are added afterwards, so
            // an attribute such as cdl.page.name overrides the "Home" default.
            val pageData = mutableMapOf<String, Any?>()
            pageData["cdl.page.siteName"] = "TLife App"
            pageData["cdl.page.channel"] = "Home"
            pageData["cdl.page.subSection"] = "Home"
            pageData["cdl.page.name"] = "Home"
            pageData["cdl.envData.architecture"] = "TLife App"

            val pageAttributes = mutableMapOf<String, Any?>()
            for (entry in attributes) {
                if (!entry.key.contains("xdm")) {
                    pageAttributes[entry.key] = entry.value
                }
            }
            pageData.putAll(pageAttributes)
            // Nulls become empty Strings here, as in the xdm map, so neither map passed on holds a
            // null value.
            val cdlMap = pageData.map {
                (it.key to (it.value ?: "")) // replace Null with empty String
            }.toMap()

            // The only call that fills the first argument; all other events pass an empty
            // LinkedHashMap there.
            tmoAnalyticsProvider.trackAdobeData(LinkedHashMap(xdmMap), cdlMap)
            return
        }

        // map stays null when event_version is not 2 and eventAction matches no branch, and in
        // that case nothing is sent.
        map?.let {
            tmoAnalyticsProvider.trackAdobeData(LinkedHashMap<String, Any?>(), it)
        }
    }

    /**
     * isImpression true sets campaignView and false sets campaignDisplayed. The icid rule is the
     * same one the Campaign CTA branch uses.
     */
    private fun buildCampaignEventMap(attributes: Map<String, Any?>, isImpression: Boolean): Map<String, Any?> {
        val orderedMap = orderedMap(attributes)
        // icid value taken from the URL-encoded target url
        val icid = Regex("(?<=icid%3D)[^&]+").find(attributes["target_url"].toString())?.value ?: defaultValue
        // The fixed keys are written after the reordered attributes, so caller values for those
        // keys are replaced.
        val campaignMap = orderedMap.toMutableMap()
        campaignMap["cdl.page.channel"] = "Home"
        campaignMap["cdl.page.subSection"] = "Home"
        campaignMap["cdl.page.name"] = "Home"
        campaignMap["cdl.page.href"] = "Home"
        campaignMap["cdl.eventDetails.campaignList"] =
            listOf("${attributes["campaign_partner"] ?: defaultValue}:${attributes["campaign_name"]}:$icid")
        if (isImpression) {
            campaignMap["cdl.eventDetails.events.campaignView"] = "1"
        } else {
            campaignMap["cdl.eventDetails.events.campaignDisplayed"] = "1"
        }
        return campaignMap.toMap()
    }

    /**
     * Returns the reordered attributes unchanged when screen is neither of the two names; logEvent
     * only passes those two.
     */
    private fun buildSettingsEventMap(screen: String, attributes: Map<String, Any?>): Map<String, Any?> {
        var settingsMap: Map<String, Any?> = orderedMap(attributes)
        if (screen == "Me-Settings Screen") {
            val pageMap = settingsMap.toMutableMap()
            pageMap["cdl.page.channel"] = "Me"
            pageMap["cdl.page.subSection"] = "Settings"
            pageMap["cdl.page.name"] = "Settings"
            pageMap["cdl.eventDetails.events.pageView"] = "1"
            settingsMap = pageMap.toMap()
        } else if (screen == "Me Setting-Help Screen") {
            val pageMap = settingsMap.toMutableMap()
            pageMap["cdl.page.channel"] = "Me"
            pageMap["cdl.page.subSection"] = "Settings"
            pageMap["cdl.page.name"] = "Help"
            pageMap["cdl.eventDetails.events.pageView"] = "1"
            settingsMap = pageMap.toMap()
        }
        return settingsMap
    }

    /**
     * Reads the provider directly without isAdobeReady. A null provider, a null isEnabled result
     * or any exception all report false.
     */
    override fun isTrackingEnabled(): Boolean {
        try {
            val adobeProvider = tmoAnalyticsProvider.adobeProvider
            if (adobeProvider != null) {
                val enabled = adobeProvider.isEnabled()
                if (enabled != null) {
                    return enabled
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e, tmoAnalyticsProvider.logUtils)
        }
        return false
    }

    /**
     * Does nothing while the provider is not ready, so a choice made before then is not kept here
     * and must be set again later.
     */
    override fun setTrackingEnabled(enable: Boolean) {
        try {
            if (tmoAnalyticsProvider.isAdobeReady())
                tmoAnalyticsProvider.adobeProvider!!.setOptIn(enable)
        } catch (e: Exception) {
            ExceptionLogger.log(e, tmoAnalyticsProvider.logUtils)
        }
    }

    /**
     * Suspends until the provider calls back. The caller receives "NA" when the id is null, when
     * the provider is not ready or when the fetch throws; if the callback never runs, the
     * coroutine stays suspended.
     */
    override suspend fun getPrismIdValue(): String {
        return suspendCoroutine {
            val prismIdCallback = object : IPrismIdCallback {
                override fun onPrismIdReceived(prismId: String?) {
                    it.resume(prismId ?: "NA")
                }
            }
            try {
                if (tmoAnalyticsProvider.isAdobeReady())
                    tmoAnalyticsProvider.adobeProvider!!.fetchPrismId(prismIdCallback)
                else
                    it.resume("NA")
            } catch (e: Exception) {
                ExceptionLogger.log(e, tmoAnalyticsProvider.logUtils)
                it.resume("NA")
            }
        }
    }

    /**
     * Follows the same pattern as getPrismIdValue, except that null stands for not ready or a
     * failed fetch, and a received id is passed through unchanged.
     */
    override suspend fun fetchAdobeExperienceCloudId(): String? {
        return suspendCoroutine {
            val experienceCloudIdCallback = object : IExperienceCloudIdCallback {
                override fun onExperienceCloudIdReceived(experienceCloudId: String) {
                    it.resume(experienceCloudId)
                }
            }
            try {
                if (tmoAnalyticsProvider.isAdobeReady())
                    tmoAnalyticsProvider.adobeProvider!!.fetchExperienceCloudId(experienceCloudIdCallback)
                else
                    it.resume(null)
            } catch (e: Exception) {
                ExceptionLogger.log(e, tmoAnalyticsProvider.logUtils)
                it.resume(null)
            }
        }
    }


    override fun tagUserProperty(properties: Map<String, Any?>?) {
    }

    /**
     * The attributes in the common event provider's order.
     */
    @Suppress("UNCHECKED_CAST")
    private fun orderedMap(attributes: Map<String, Any?>): Map<String, Any?> =
        mCommonEventProvider.toOrderedMap(attributes) as Map<String, Any?>
}
