package com.valsaro.fusionadobeprovider.repositories

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.assurance.AssuranceExtension
import com.adobe.marketing.mobile.campaign.CampaignExtension
import com.adobe.marketing.mobile.edge.consent.Consent
import com.adobe.marketing.mobile.edge.identity.AuthenticatedState
import com.adobe.marketing.mobile.edge.identity.Identity
import com.adobe.marketing.mobile.edge.identity.IdentityItem
import com.adobe.marketing.mobile.edge.identity.IdentityMap
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.messaging.internal.MessagingExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.target.TargetExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettings
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsDb
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsExtended
import com.valsaro.fusionadobeprovider.utils.TmoAdobeUtils
import com.valsaro.fusionadobeprovider.utils.TmoLogUtils
import com.valsaro.fusionadobeprovider.utils.TmoNetworkUtils
import com.valsaro.fusionadobeprovider.wrappers.AssuranceWrapper
import com.valsaro.fusionadobeprovider.wrappers.ConsentWrapper
import com.valsaro.fusionadobeprovider.wrappers.EdgeIdentityWrapper
import com.valsaro.fusionadobeprovider.wrappers.EdgeWrapper
import com.valsaro.fusionadobeprovider.wrappers.IdentityWrapper
import com.valsaro.fusionadobeprovider.wrappers.LifecycleWrapper
import com.valsaro.fusionadobeprovider.wrappers.MessageWrapper
import com.valsaro.fusionadobeprovider.wrappers.MobileCoreWrapper
import com.valsaro.fusionadobeprovider.wrappers.TargetWrapper
import com.valsaro.fusioncontract.constants.TmoEdgeEventKey
import com.valsaro.fusioncontract.constants.TmoEdgeEventValue
import com.valsaro.fusioncontract.protocols.IPrismIdCallback
import kotlinx.serialization.json.jsonObject

/**
 * Each instance is built from one set of TmoAdobeSettings, which gates extension registration and
 * edge sending. Data mapping, block lists and software info are instead looked up per call in
 * TmoAdobeSettingsDb by providerId.
 */
class TmoAdobeSdkRepository(
    val context: Context,
    private val identityWrapper: IdentityWrapper,
    private val lifecycleWrapper: LifecycleWrapper,
    private val mobileCoreWrapper: MobileCoreWrapper,
    targetWrapper: TargetWrapper,
    consentWrapper: ConsentWrapper,
    private val edgeWrapper: EdgeWrapper,
    private val edgeIdentityWrapper: EdgeIdentityWrapper,
    private val messageWrapper: MessageWrapper,
    val adobeUtils: TmoAdobeUtils,
    val networkUtils: TmoNetworkUtils,
    val logUtils: TmoLogUtils,
    val settings: TmoAdobeSettings,
    private val assuranceWrapper: AssuranceWrapper,
    val settingsExtended: TmoAdobeSettingsExtended
) {

    /**
     * These helpers read TmoAdobeSettingsDb rather than the instance settings, so they follow
     * whichever provider the caller names.
     */
    companion object {
        /**
         * Return the event type block list of a provider's settings in lower case
         *
         * @param providerId The provider Id used to look up the settings.
         */
        fun getLowerCaseEventTypeBlockList(
            providerId: String
        ): ArrayList<String> {
            // A providerId with no stored settings throws a NullPointerException here, and the
            // callers do not catch it.
            val settings: TmoAdobeSettings =
                TmoAdobeSettingsDb.findSettings(providerId)!!
            val eventTypeBlockList: List<String> = settings.dataLayer.eventTypeBlockList
            // create a new mutable list to hold our values
            val returnList = ArrayList<String>(eventTypeBlockList.size)
            // loop through all
            for (item in eventTypeBlockList) {
                // add our updated lowercase item to the returnList
                returnList.add(item.lowercase())
            }
            // return our list of lower case items
            return returnList
        }
    }

    /**
     * Mobile Core must be configured before extensions are registered, because registration goes
     * through the same core wrapper.
     */
    init {
        try {
            //  Configure the mobile core
            configureMobileCore()
            // Register associated extensions to the mobile core.
            registerExtensions()
            //  Fetch the prism suffix id and store it
            adobeUtils.fetchVisitorId(null, object : IPrismIdCallback {
                override fun onPrismIdReceived(prismSuffixId: String?) {
                    // The suffix is kept in settingsExtended.locale, which addPrismIdentifier
                    // later reads to build analyticsId. A null result leaves it null, so the next
                    // tracked event fetches again.
                    this@TmoAdobeSdkRepository.settingsExtended.locale = prismSuffixId
                }
            })
        } catch (e: Exception) {
            // Failures during setup are only logged, so constructing the repository never throws
            // from this block.
            logUtils.logDebug(e.localizedMessage)
        }

        // This runs outside the try, so it runs even when setup failed. With a null continuation
        // the ID is only logged.
        setExperienceCloudId(null);
    }

    /**
     * Get a mapped event for a given scope. This method will retrieve the data map from the settings
     * represented by the scope parameter and perform a mapping from the data in the eventData source.
     *
     * @param providerId The provider Id used to look up the settings.
     * @param scope      The scope for mapping
     * @param eventData  The source data to be mapped
     *
     * @return LinkedHashMap after common keys mapped
     */
    private fun getMappedDataForScope(
        providerId: String,
        scope: String,
        eventData: Map<String, Any?>
    ): LinkedHashMap<String, Any?> {
        // Stays empty when the scope is on the block list or has no entry in the data map. Callers
        // treat an empty result as "send nothing".
        val returnMap: LinkedHashMap<String, Any?> = LinkedHashMap()
        // set our scope to lower case
        val scopeToLowerCase = scope.lowercase()
        // set our common data scope to lowercase as well
        val commonScopeToLowerCase = "common".lowercase()
        // get the settings
        val settings: TmoAdobeSettings =
            TmoAdobeSettingsDb.findSettings(providerId)!!
        // create dataMap
        val dataMap: MutableMap<String, Map<String, String>> = LinkedHashMap()
        // Keys are lowercased so scope lookup ignores case. If two keys differ only in case, the
        // later one replaces the earlier.
        for ((scopeKey, value) in settings.dataLayer.dataMap) {
            // set our key to lowercase
            val lowerCaseKey = scopeKey.lowercase()
            // get our jsonObject into a map and set the map to our dataMap by our new lower case scope key
            dataMap[lowerCaseKey] = adobeUtils.jsonToMap(value.jsonObject)
        }
        // retrieve the lower case event type block list
        val eventTypeBlockList: ArrayList<String> = getLowerCaseEventTypeBlockList(providerId)
        // only process if our scope is not in our block list
        if (!eventTypeBlockList.contains(scopeToLowerCase) &&
            dataMap.containsKey(scopeToLowerCase)
        ) {
            // retrieve the map from the data map based on our set scope
            val mapByScope = dataMap[scopeToLowerCase]
            // map the event data with the keys of the scope
            returnMap.putAll(
                TmoAdobeUtils.mapEventKeys(
                    eventData,
                    mapByScope!!
                )
            )
            // if the common scope is not blocked and present then ...
            if (!eventTypeBlockList.contains(commonScopeToLowerCase) &&
                dataMap.containsKey(commonScopeToLowerCase)
            ) {
                // we overwrite the keys (this will allow us to map common data correctly)
                returnMap.putAll(
                    TmoAdobeUtils.mapEventKeys(
                        eventData,
                        dataMap[commonScopeToLowerCase]!!
                    )
                )
            }
        }
        // Common keys were merged after the scope keys, so on a clash the common mapping wins.
        // Common is only applied when the scope itself matched.
        return returnMap
    }

    /**
     * Writes analyticsId as "<prismId>_<suffix>". For example, prismId "p1" with suffix "42" gives
     * "p1_42". Does nothing when settingsExtended is disabled.
     */
    private fun addPrismIdentifier(bodyEvent: LinkedHashMap<String, Any?>) {
        if (!settingsExtended.enabled) {
            return
        }
        // A blank or null suffix triggers a fresh fetch, and the key is written from the callback
        // rather than in this call.
        if (settingsExtended.locale.isNullOrBlank()) {
            // NOTE: once results received. we populate settingsExtended.locale
            adobeUtils.fetchVisitorId(null, object : IPrismIdCallback {
                override fun onPrismIdReceived(prismSuffixId: String?) {
                    this@TmoAdobeSdkRepository.settingsExtended.locale = prismSuffixId
                    // A null suffix still yields a value, e.g. "p1_", because of the empty-string
                    // fallback.
                    val content = "${settings.prismId}_${settingsExtended.locale ?: ""}"
                    bodyEvent["analyticsId"] = content
                    if (prismSuffixId == null) {
                        logUtils.logInfo("Fetched. Missing prismSuffixId ")
                    } else {
                        logUtils.logInfo("Fetched. Added prismId/analyticsId  ")
                    }
                }
            })
        } else {
            val content = "${settings.prismId}_${settingsExtended.locale}"
            bodyEvent["analyticsId"] = content
            logUtils.logInfo("Present. Added prismId/analyticsId  ")
        }
    }

    /**
     * Sends an identity update event to the Edge SDK if the registerEdgeExtension property has been enabled
     * If there are any exceptions, they will be logged in Logcat as a debug message
     * @param providerId The provider Id used to look up the settings.
     * @param identityId The identity value
     * @param namespace The namespace of the identity
     * @param authenticatedState The authentication state of the identity
     */
    fun sendIdentityUpdate(
        providerId: String?,
        identityId: String?,
        namespace: String?,
        authenticatedState: AuthenticatedState
    ) {
        // Edge sending is gated by the instance settings, not by the settings found for
        // providerId.
        val registerEdgeExtension = settings.registerEdgeExtension
        if (!registerEdgeExtension) {
            logUtils.logDebug("Cannot send the edge event. The registerEdgeExtension property has not been enabled in the configuration file")
            return
        }
        try {
            val identityMap = IdentityMap()
            val identityItem = IdentityItem(identityId, authenticatedState, true)
            identityMap.addItem(identityItem, namespace)
            // Identities are updated before the enabled check below, so they are sent even when no
            // prism edge event follows.
            EdgeIdentityWrapper.updateIdentities(identityMap)
            val body = LinkedHashMap<String, Any>()
            if (!settingsExtended.enabled) {
                return
            }
            body["prismName"] = "PRISM_${authenticatedState.getName()}"
            body["authenticatedState"] = authenticatedState
            val data = LinkedHashMap<String, Any?>()
            data["prismName"] = "prismName"
            // A null providerId throws here. The catch below logs it, so the caller sees no error.
            sendEdgeEvent(providerId!!, data, body)
        } catch (e: Exception) {
            logUtils.logDebug(e.localizedMessage)
        }
    }

    /**
     * Collect the common data maps for a given provider Id, keyed by their lower case scope.
     *
     * @param providerId
     *          The provider id to be used for lookup.
     *
     * @return LinkedHashMap
     *        The common data maps that were found, or an empty map if there are none.
     *
     */
    fun getCommonData(providerId: String): LinkedHashMap<String, Map<String, String>> {
        // retrieve settings for provider Id
        val settings: TmoAdobeSettings =
            TmoAdobeSettingsDb.findSettings(providerId)!!
        // get some common data
        val dataMapCommon = settings.dataLayer.dataMapCommon
        // create a new mutable map for collection
        val dataMap: LinkedHashMap<String, Map<String, String>> = LinkedHashMap()
        // loop though our common data map and collect it from the db
        for ((originalKey, value) in dataMapCommon) {
            // set our key to lowerCaseKey
            val lowerCaseKey = originalKey.lowercase()
            // place mutable map into our dataMap under our lower case key
            dataMap[lowerCaseKey] = adobeUtils.jsonToMap(value.jsonObject)
        }

        // Returns an empty map when dataMapCommon is empty. Keys are lowercased as in
        // getMappedDataForScope.
        return dataMap
    }

    /**
     * Configures the Mobile Core: the application, the app id, the privacy status and the log level.
     */
    private fun configureMobileCore() {
        //  Set the application context for the mobile core
        mobileCoreWrapper.setApplicationContext(context.applicationContext as Application)
        //  Update the App ID
        mobileCoreWrapper.setApplicationId(appId = settings.appId)
        //  Update the privacy status
        mobileCoreWrapper.privacyStatus = MobilePrivacyStatus.OPT_IN
        //  Establish the log level
        mobileCoreWrapper.logLevel = LoggingMode.ERROR
    }

    /**
     * Registers the extensions that are enabled in the settings with the Mobile Core.
     */
    private fun registerExtensions() {
        //  Create an array of class objects
        val extensions = ArrayList<Class<*>?>()
        //  Register the analytics extension
        if (settings.registerAnalyticsExtension) extensions.add(AnalyticsExtension::class.java)
        //  Register the identity extension
        if (settings.registerIdentityExtension) extensions.add(IdentityExtension::class.java)
        //  Register the lifecycle metrics extension
        if (settings.registerLifecycleExtension) extensions.add(LifecycleExtension::class.java)
        //  Register the signal extension
        if (settings.registerSignalExtension) extensions.add(SignalExtension::class.java)
        //  Register the campaign extension
        if (settings.registerCampaignExtension) extensions.add(CampaignExtension::class.java)
        //  Register the user profile extension
        if (settings.registerUserProfileExtension) extensions.add(UserProfileExtension::class.java)
        //  Register the target extension
        if (settings.registerTargetExtension) {
            // touch the Target class so it is initialised before its extension is registered
            Target.EXTENSION
            extensions.add(TargetExtension::class.java)
        }
        //  Register the edge extension
        if (settings.registerEdgeExtension) extensions.add(Edge.EXTENSION)
        //  Register the edge identity extension
        if (settings.registerEdgeIdentityExtension) extensions.add(Identity.EXTENSION)
        //  Register the edge consent extension
        if (settings.registerEdgeConsentExtension) extensions.add(Consent.EXTENSION)
        //  Register the message extension
        if (settings.registerMessaging) extensions.add(MessagingExtension::class.java)
        //  Register the assurance extension
        if (settings.registerAssurance) extensions.add(AssuranceExtension::class.java)

        //  Register the extensions into the MobileCore object
        mobileCoreWrapper.registerExtensions(
            extensions
        ) { logUtils.logInfo("Extensions were registered with the Adobe SDK ") }
    }

    /**
     * Get software information
     */
    private fun getSoftwareInfo(providerId: String): LinkedHashMap<String, Any?> {
        // Stays empty when "software_info" is blocked, absent from the common data, or
        // shareSoftwareInfo is false.
        val finalSoftwareInfo: LinkedHashMap<String, Any?> = LinkedHashMap()
        // set our common data scope to lowercase
        val commonScopeToLowerCase = "software_info".lowercase()
        // get the settings
        val settings: TmoAdobeSettings? =
            TmoAdobeSettingsDb.findSettings(providerId)
        // retrieve software information
        val softwareInfo = getCommonData(providerId)
        // only process if our scope is not in our block list
        if (!getLowerCaseEventTypeBlockList(providerId).contains(commonScopeToLowerCase) &&
            softwareInfo.containsKey(commonScopeToLowerCase)
        ) {
            // retrieve the map from the data map based on our set scope
            val softwareInfoByScope = softwareInfo[commonScopeToLowerCase]!!
            // determine if shareSoftwareInfo was set to true
            val shareSoftwareInfo = settings!!.dataLayer.shareSoftwareInfo
            // get the application context
            val context = adobeUtils.appContext
            // construct our new LinkedHashMap
            val softwareInfoMap = LinkedHashMap<String, Any?>()
            // if we should share then we move forward
            if (shareSoftwareInfo) {
                // create new instance of LinkedHashMap for package info
                val packageInfo = LinkedHashMap<String, Any?>()
                // packageInfo is filled on both paths, so the mapping below always has client_name
                // and client_version to map.
                try {
                    packageInfo["client_name"] = TmoAdobeUtils.getPackageInfo2(context).packageName
                    packageInfo["client_version"] =
                        TmoAdobeUtils.getPackageInfo2(context).versionName
                } catch (e: Exception) {
                    packageInfo["client_name"] = "mock-package-name"
                    packageInfo["client_version"] = "mock-version-name"
                    logUtils.logDebug(
                        "An exception occurred while retrieving the software info. The exception that occurred was : ${e.message}"
                    )
                }
                // compile our software info map data
                softwareInfoMap.putAll(TmoAdobeUtils.mapEventKeys(packageInfo, softwareInfoByScope))
            }
            // store software info map in our final software info holder
            finalSoftwareInfo.putAll(softwareInfoMap)
        }
        // return our final
        return finalSoftwareInfo
    }

    /**
     * Retrieves the experience cloud id from Adobe.
     */
    fun setExperienceCloudId(continuation: ((String?) -> Unit)?) {
        // Determine if the extension registration is enabled
        val registerIdentityExtension = settings.registerIdentityExtension
        // When disabled, the continuation is never invoked, so callers must not wait on it.
        if (!registerIdentityExtension) {
            logUtils.logDebug("Cannot set set experience cloud id. The registerIdentityExtension property has not been enabled in the configuration file")
            return
        }

        try {
            //  Get the experience cloud ID, which is used for tracking the user
            identityWrapper.getExperienceCloudId { it ->
                logUtils.logDebug("Our experience cloud ID is : $it")
                // The ID passed on may be null; it is forwarded unchanged.
                if (continuation != null) {
                    continuation(it)
                }
            }
        } catch (e: Exception) {
            logUtils.logDebug(e.localizedMessage)
        }
    }

    /**
     * Returns null when extras, the NOTIFICATION_USER_INFO map, deliveryId or broadlogId is
     * missing. Otherwise returns a map holding just those two ids. The extra is cast to
     * Map<String, String>, so a parcelable of another type throws ClassCastException.
     */
    fun getNotificationTrackingData(intent: Intent): LinkedHashMap<String, Any>? {
        val extras = intent.extras
        if (extras == null) {
            logUtils.logDebug("Failed to call trackAction. Missing intent extras.")
            return null
        }

        // the typed getter is only available from API 33 on
        @Suppress("UNCHECKED_CAST")
        val userInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("NOTIFICATION_USER_INFO", Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("NOTIFICATION_USER_INFO")
        } as Map<String, String>?

        if (userInfo == null) {
            logUtils.logDebug("Failed to call trackAction, as intent is missing NOTIFICATION_USER_INFO extra.")
            return null
        }

        val deliveryId = userInfo["deliveryId"]
        val broadlogId = userInfo["broadlogId"]

        if (deliveryId == null || broadlogId == null) {
            logUtils.logDebug("Failed to call trackAction, as deliveryId or broadLogId is null.")
            return null
        }

        val data = LinkedHashMap<String, Any>()
        data["deliveryId"] = deliveryId
        data["broadlogId"] = broadlogId
        return data
    }

    /**
     * Sends an edge event to the Edge SDK if the registerEdgeExtension property has been enabled
     */
    fun sendEdgeEvent(
        providerId: String,
        identityData: LinkedHashMap<String, Any?>?,
        data: Map<String, Any?>
    ) {
        if (!settings.registerEdgeExtension) {
            logUtils.logDebug("Cannot send the edge event. The registerEdgeExtension property has not been enabled in the configuration file")
            return
        }

        var eventType: TmoEdgeEventValue
        // Because && binds tighter than ||, this matches an Int 1 or the String "1" only. A Long
        // 1L, "true" or "01" falls through to the modal-load check.
        val pageView = TmoEdgeEventKey.PAGE_VIEW
        if (
            data.containsKey(pageView.value) && data[pageView.value] == 1 ||
            data[pageView.value] == "1"
        ) {
            eventType = TmoEdgeEventValue.PAGE_VIEWS
        } else {
            val modalLoad = TmoEdgeEventKey.MODAL_LOAD
            eventType = if (
                data.containsKey(modalLoad.value) && data[modalLoad.value] == 1 ||
                data[modalLoad.value] == "1"
            ) {
                // A modal load is reported as a page view, not as a link click.
                TmoEdgeEventValue.PAGE_VIEWS
            } else {
                TmoEdgeEventValue.LINK_CLICKS
            }
        }

        // The redirect path sends through Analytics instead of Edge. identityData is ignored
        // there, and the data is passed on unmapped.
        if (settings.shouldRedirectEdgeCalls) {
            // Redirect edge calls to analytics
            val stringData = LinkedHashMap<String, Any?>()
            for ((key, value) in data) {
                // Every value is stringified, e.g. Int 1 becomes "1", before it is handed to
                // trackState or trackAction.
                stringData[key] = value.toString()
            }

            if (eventType == TmoEdgeEventValue.PAGE_VIEWS) {
                // Retrieve the page name from the body data and use it as either the provided redirectPageKey
                // value or use the default redirectPageKey value
                val pageName = data[TmoEdgeEventKey.REDIRECTED_PAGE_KEY.value]
                // If the body has no redirected-page key, the default page name is used.
                val formattedPageName = pageName?.toString() ?: TmoEdgeEventKey.REDIRECTED_DEFAULT_PAGE_KEY_VALUE.value
                trackState(providerId, stringData, false, formattedPageName)
            } else {
                // Send a track action event call to the analytics server with the default track action name
                trackAction(providerId, stringData, false, TmoEdgeEventKey.REDIRECTED_DEFAULT_ACTION_KEY_VALUE.value)
            }

        } else {
            // Send an edge event to the Adobe server
            val eventCommonData = data.toMutableMap<String, Any?>()
            val prism = LinkedHashMap<String, Any?>()
            addPrismIdentifier(prism)
            // Later putAll calls overwrite earlier ones. Software info and then device data win
            // over same-named caller or prism keys.
            eventCommonData.putAll(prism)

            // Copy the identity data which becomes the event data
            val eventData = identityData?.toMutableMap()
            // Add the event type to the edge ID / event data
            val eventTypeKey = TmoEdgeEventKey.EVENT_TYPE
            // identityData must be non-null on this path, or the !! throws. An event type the
            // caller already supplied is kept; the computed one only fills a gap.
            if (eventData!![eventTypeKey.value] == null) {
                eventData[eventTypeKey.value] = eventType.value
            }

            // Add the software information data to the event common data if a match was found
            eventCommonData.putAll(getSoftwareInfo(providerId))

            // Add the device data
            eventCommonData.putAll(adobeUtils.buildDeviceData())

            // Create an ExperienceEvent.Builder object with the nested event data and common data
            val nestedEventCommonData = TmoAdobeUtils.nestDottedKeys(eventCommonData)
            val nestedEventData = TmoAdobeUtils.nestDottedKeys(eventData)
            val eventBuilder = ExperienceEvent.Builder()
            eventBuilder.setXdmSchema(nestedEventData)
            eventBuilder.setData(nestedEventCommonData)

            // Create our ExperienceEvent object
            val experienceEvent = eventBuilder.build()

            // Send the edge event
            edgeWrapper.sendExperienceEvent(experienceEvent)
        }
    }

    /**
     * The event data mapped for the scope of its event type, as strings
     */
    fun filterEventData(providerId: String, eventType: String, eventData: Map<String, Any?>): Map<String, String> =
        getMappedDataForScope(providerId, eventType, eventData).mapValues { "${it.value}" }

    /**
     * The software information of a provider, as strings
     */
    fun getDefaultContextData(providerId: String): Map<String, String> =
        getSoftwareInfo(providerId).mapValues { "${it.value}" }

    /**
     * Drops the entries whose value is null or blank
     */
    fun <V> sanitizeData(data: MutableMap<String, V>) {
        data.values.removeAll { it == null || it.toString().isBlank() }
    }

    /**
     * Tracks the given action with the Adobe SDK
     */
    fun trackAction(
        providerId: String,
        actionData: Map<String, Any?>,
        shouldMapData: Boolean,
        actionName: String,
    ) {
        val dataProcessed =
            if (shouldMapData) {
                getMappedDataForScope(
                    providerId = providerId,
                    scope = "action",
                    eventData = actionData
                )
            } else {
                // The input is copied so the additions below never modify the caller's map.
                LinkedHashMap<String, Any?>().apply { putAll(actionData) }
            }

        // exit if we have a map that was filtered out
        if (dataProcessed.isEmpty()) return

        // retrieve software info
        val softwareInfo = getSoftwareInfo(providerId)
        // Order matters: software info, then device data, then analyticsId. Each later step
        // overwrites keys set by the earlier ones.
        dataProcessed.putAll(softwareInfo)

        // build the device data map
        val deviceData = adobeUtils.buildDeviceData()
        dataProcessed.putAll(deviceData)

        // Add analyticsId to the event data
        addPrismIdentifier(dataProcessed)

        // retrieve name of the action
        val name = actionName

        // send data to MobileCore
        mobileCoreWrapper.trackAction(name, dataProcessed)
    }

    /**
     * Tracks the given state with the Adobe SDK
     */
    fun trackState(
        providerId: String,
        stateData: Map<String, Any?>,
        shouldMapData: Boolean,
        stateName: String
    ) {
        // The "page" scope is mapped for states, while trackAction uses the "action" scope. Both
        // then follow the same enrichment order.
        val dataProcessed =
            if (shouldMapData) {
                getMappedDataForScope(
                    providerId = providerId,
                    scope = "page",
                    eventData = stateData
                )
            } else {
                // The copy keeps the caller's map free of the keys added below. An empty input map
                // means nothing is sent.
                LinkedHashMap<String, Any?>().apply { putAll(stateData) }
            }

        // exit if we have a map that was filtered out
        if (dataProcessed.isEmpty()) return

        // retrieve software info
        val softwareInfo = getSoftwareInfo(providerId)
        // Software info is merged before device data, so device data wins on a key clash.
        dataProcessed.putAll(softwareInfo)

        // build the device data map
        val deviceData = adobeUtils.buildDeviceData()
        dataProcessed.putAll(deviceData)

        // Add analyticsId to the event data
        addPrismIdentifier(dataProcessed)

        // Retrieve the name of the state
        val name = stateName

        // Send data to MobileCore
        mobileCoreWrapper.trackState(name, dataProcessed)
    }

}
