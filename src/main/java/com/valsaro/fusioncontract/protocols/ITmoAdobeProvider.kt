package com.valsaro.fusioncontract.protocols

import android.app.Application
import android.content.Intent
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import java.util.LinkedHashMap

/**
 * Interface for Adobe Analytics integration
 */
interface ITmoAdobeProvider {
    /**
     * Initialize the tracking/analytics framework
     *
     * @param application The Application instance required for initialization
     */
    fun initialize(application: Application)

    /**
     * Track a page view or screen event
     *
     * @param pageName The name of the page being viewed
     * @param pageType The type/category of the page (e.g., "listing", "detail")
     */
    fun trackPage(pageName: String?, pageType: String?)

    /**
     * Track a custom event with parameters
     *
     * @param eventName The name of the event to track
     * @param eventData A map of event parameters and values
     */
    fun trackEvent(eventName: String?, eventData: Map<*, *>?)

    /**
     * Track user login event
     *
     * @param userId The unique identifier of the user
     * @param userType The type of user (e.g., "registered", "guest")
     * @param authState The authentication state of the user
     */
    fun trackLogin(userId: String?, userType: String?, authState: VisitorIdAuthenticationStateEnum?)

    /**
     * Track user authentication state
     *
     * @param visitorIds Map of visitor identifiers
     * @param authState The authentication state to be tracked
     */
    fun trackAuthenticationState(visitorIds: Map<*, *>?, authState: VisitorIdAuthenticationStateEnum?)

    /**
     * Synchronize user identifiers
     *
     * @param callback Callback to handle the sync completion
     */
    fun syncIdentifiers(callback: ISyncIdentifierCallback?)

    /**
     * Track deep link data from an intent
     *
     * @param intent The intent containing deep link data
     */
    fun trackDeepLink(intent: Intent?)

    /**
     * Rebuild the consent state
     */
    fun rebuildConsent()

    fun startAssuranceSession(sessionUrl: String?)

    /**
     * Send a custom event with the given type and attributes
     *
     * @param eventName The name of the event
     * @param tmoEventType The type of the event
     * @param attributes Additional event attributes
     */
    fun sendEvent(
        eventName: String?,
        tmoEventType: String?,
        attributes: MutableMap<String?, String?>?
    )

    /**
     * Track action intent data
     *
     * @param intent The intent containing action data
     * @param actionType The type of action performed
     */
    fun trackActionIntent(intent: Intent?, actionType: TmoContractActionType?)

    /**
     * Track intent-specific data with a prefix
     *
     * @param intent The intent to track
     * @param eventName The name of the event
     * @param eventData Additional event data
     */
    fun trackIntent(intent: Intent?, eventName: String?, eventData: MutableMap<Any?, Any?>?)

    /**
     * Enable or disable analytics tracking
     *
     * @param enabled true to enable tracking, false to disable
     */
    fun setOptIn(enabled: Boolean)

    /**
     * Check if analytics tracking is enabled
     *
     * @return true if tracking is enabled, false otherwise
     */
    fun isEnabled(): Boolean?

    /**
     * Set the locale for localization
     *
     * @param locale The locale code to set
     */
    fun setLocale(locale: String?)

    /**
     * Get the current visitor ID
     *
     * @return The visitor ID string or null if not available
     */
    fun getVisitorId(): String?

    /**
     * Set the visitor ID
     *
     * @param visitorId The visitor ID to set
     */
    fun setVisitorId(visitorId: String?)

    /**
     * Fetch the global Prism ID
     *
     * @param callback Callback to receive the Prism ID
     */
    fun fetchPrismId(callback: IPrismIdCallback?)

    /**
     * Fetch URL variables from the analytics provider
     *
     * @param callback Callback to receive URL variables
     */
    fun fetchUrlVariables(callback: IUrlVariablesCallback?)

    /**
     * Fetch the Experience Cloud ID
     *
     * @param callback Callback to receive the Experience Cloud ID
     */
    fun fetchExperienceCloudId(callback: IExperienceCloudIdCallback?)

    /**
     * Set context data for all events
     *
     * @param contextData Map of context data to apply globally
     */
    fun setContextData(contextData: Map<*, *>?)

    /**
     * Update context data incrementally
     *
     * @param updateContextData Map of context data to update
     */
    fun updateContextData(updateContextData: Map<*, *>?)

    /**
     * Set a specific property
     *
     * @param key The property key
     * @param value The property value
     */
    fun setProperty(key: String?, value: String?)

    /**
     * Track an action without specific page context
     *
     * @param actionName The name of the action
     * @param contextData Additional context data
     */
    fun trackAction(actionName: String?, contextData: Map<*, *>?)

    /**
     * Send tracking data with context
     *
     * @param trackingData The tracking data to send
     * @param contextData Additional context data
     */
    fun sendTrackingData(trackingData: LinkedHashMap<*, *>?, contextData: Map<*, *>?)
}
