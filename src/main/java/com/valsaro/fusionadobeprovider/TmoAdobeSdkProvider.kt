/*
 * Adapts the ITmoAdobeProvider contract onto the Adobe Mobile SDK (MobileCore, Identity,
 * Messaging, Assurance) and an injected TmoAdobeSdkRepository. Construction decodes the settings
 * JSON, starts a library Koin application in LibraryContext and stores the settings under the host
 * package name; the repository and log utilities are then resolved lazily from that Koin graph.
 * Each method either checks isActive or delegates to one that does, and inactive calls return
 * without effect or with null. Many methods also require a register...Extension flag and only log
 * an error when it is off. The opt-in flag and session id live in repository.settingsExtended and
 * are shared by setOptIn, rebuildConsent, isEnabled, setVisitorId and getVisitorId.
 */
package com.valsaro.fusionadobeprovider

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.Messaging
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.VisitorID
import com.adobe.marketing.mobile.edge.identity.AuthenticatedState
import com.valsaro.fusionadobeprovider.adapters.withTmoJsonSettings
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettings
import com.valsaro.fusionadobeprovider.data.TmoAdobeSettingsDb
import com.valsaro.fusionadobeprovider.koin.LibraryApplication
import com.valsaro.fusionadobeprovider.koin.LibraryComponent
import com.valsaro.fusionadobeprovider.koin.LibraryContext
import com.valsaro.fusionadobeprovider.repositories.TmoAdobeSdkRepository
import com.valsaro.fusionadobeprovider.utils.TmoAdobeUtils
import com.valsaro.fusionadobeprovider.utils.TmoLogUtils
import com.valsaro.fusionadobeprovider.wrappers.IdentityWrapper
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.fusioncontract.constants.VisitorIdAuthenticationStateEnum
import com.valsaro.fusioncontract.protocols.IExperienceCloudIdCallback
import com.valsaro.fusioncontract.protocols.IPrismIdCallback
import com.valsaro.fusioncontract.protocols.ISyncIdentifierCallback
import com.valsaro.fusioncontract.protocols.ITmoAdobeProvider
import com.valsaro.fusioncontract.protocols.IUrlVariablesCallback
import java.net.NetworkInterface
import java.net.SocketException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.koin.core.component.inject
import kotlin.LazyThreadSafetyMode

class TmoAdobeSdkProvider(
	context: Context,
	settingsJson: JsonObject
) : LibraryComponent(),
	ITmoAdobeProvider {

	/**
	 * Declared before the init block because Kotlin runs initializers in textual order, so init
	 * can already use it as the TmoAdobeSettingsDb key; every repository call below is keyed by it
	 * too.
	 */
	val packageName: String = context.packageManager.getPackageInfo(context.packageName, 0).packageName

	init {
		/** Decode the settings and start the library's Koin application */
		Json.withTmoJsonSettings().let { json ->
			json.decodeFromString<TmoAdobeSettings>(settingsJson.toString()).apply {
				// Inside apply, this is the decoded TmoAdobeSettings, so the Koin graph is built
				// from the same settings object that is stored below.
				val koinApplication = LibraryApplication(context, this).koinApplication
				LibraryContext.koinApplication = koinApplication
				// Lets later definitions replace existing ones in this Koin application instead of
				// failing on a duplicate.
				koinApplication.allowOverride(true)
				// Read by isActive; until this is set, every public method does nothing.
				LibraryContext.isStarted = true
				// collectPii reads this back through findSettings and dereferences it with !!, so
				// this entry must exist before that call.
				TmoAdobeSettingsDb.settings[packageName] = this
			}
		}
	}

	/**
	 * inject defers resolution to first access, which works because init has already started Koin;
	 * SYNCHRONIZED makes concurrent first access yield a single instance.
	 */
	private val repositoryLazy = inject<TmoAdobeSdkRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
	val repository: TmoAdobeSdkRepository by repositoryLazy
	private val logUtilsLazy = inject<TmoLogUtils>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
	val logUtils: TmoLogUtils by logUtilsLazy

	/**
	 * True when the library's Koin application is started and the SDK is enabled in the settings.
	 */
	val isActive: Boolean
		get() = try {
			// getKoin() is called only as a probe: if it or the repository lookup throws, the
			// catch logs and reports inactive instead of propagating.
			getKoin()
			LibraryContext.isStarted && repository.settings.isEnabled
		} catch (e: Exception) {
			Log.e("TmoAdobeSdkProvider",
				  "The TmoAdobeSdkProvider has not been initialized by the main app yet. "
						  + "If you are the main app caller, ensure that the 'isTmoApplication' property has been set to true."
			)
			false
		}

	override fun initialize(application: Application) {
		// takeIf returns null when isActive is false, so run is skipped and the call silently does
		// nothing; the methods below use the same guard.
		isActive.takeIf { it }?.run {
			MobileCore.setApplication(application)
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun trackAction(
		actionName: String?,
		actionData: Map<*, *>?
	) {
		isActive.takeIf { it }?.run {
			// The unchecked cast does not check keys at runtime; null data becomes an empty map
			// and a null name an empty string.
			repository.trackAction(packageName, actionData.orEmpty() as Map<String, Any?>, true, actionName.orEmpty())
		}
	}

	fun handleNotificationResponse(intent: Intent?) {
		isActive.takeIf { it }?.run {
			Messaging.handleNotificationResponse(intent, true, null)
			val data = LinkedHashMap<String, Any?>()
			// The extra edge event is sent only while opt-in is enabled; the Messaging call above
			// runs either way.
			if (repository.settingsExtended.enabled) {
				data["notificationAction"] = true.toString()
				data["customActionId"] = "null"
				data["handleNotofication"] = "PRISM_NotificationResponse"
				val actionData = LinkedHashMap<String, Any?>()
				actionData["prismName"] = "prismName"
				repository.sendEdgeEvent(packageName, actionData, data)
			}
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun trackEvent(stateName: String?, stateData: Map<*, *>?) {
		isActive.takeIf { it }?.run {
			repository.trackState(packageName, stateData.orEmpty() as Map<String, Any?>, true, stateName.orEmpty())
		}
	}

	fun trackEventWithData(
		eventType: String,
		eventName: String,
		eventData: Map<String, Any?>
	) {
		isActive.takeIf { it }?.run {
			val data = LinkedHashMap<String, String>()
			// If filtering leaves nothing, the event is dropped entirely, so a filtered-out event
			// type sends no action at all.
			data.putAll(repository.filterEventData(packageName, eventType, eventData))
			if (data.isNotEmpty()) {
				// Later putAll calls overwrite earlier keys: if the filtered data has "x" to "1"
				// and the common data has "x" to "2", the action carries "2".
				data.putAll(repository.getDefaultContextData(packageName))
				data.putAll(repository.adobeUtils.getCommonData())
				repository.sanitizeData(data)
				MobileCore.trackAction(eventName, data)
			}
		}
	}

	fun trackLogout(
		identifierType: String?,
		identifier: String?
	) {
		isActive.takeIf { it }?.run {
			// The identifier is passed before its type, the reverse of this method's parameter
			// order.
			repository.sendIdentityUpdate(packageName, identifier, identifierType, AuthenticatedState.LOGGED_OUT)
		}
	}

	fun trackNotification(
		intent: Intent,
		contractAction: TmoContractActionType
	) {
		isActive.takeIf { it }?.run {
			val settings = repository.settings
			val logUtils = repository.logUtils
			// The four flags are checked in this order and only the first missing one is logged;
			// all four must be on before any message info is collected.
			if (!settings.registerCampaignExtension) {
				logUtils.logError("Cannot trackNotification. The registerCampaignExtension property has not been enabled in the configuration file")
			} else if (!settings.registerUserProfileExtension) {
				logUtils.logError("Cannot trackNotification. The registerUserProfileExtension property has not been enabled in the configuration file")
			} else if (!settings.registerSignalExtension) {
				logUtils.logError("Cannot trackNotification. The registerSignalExtension property has not been enabled in the configuration file")
			} else if (!settings.registerLifecycleExtension) {
				logUtils.logError("Cannot trackNotification. The registerLifecycleExtension property has not been enabled in the configuration file")
			} else {
				val data = LinkedHashMap<String, Any?>()
				// When the intent yields no tracking data, nothing is collected for any action
				// type.
				if (repository.getNotificationTrackingData(intent) != null) {
					val notificationData = repository.getNotificationTrackingData(intent)
					data.putAll(notificationData!!)
					repository.sanitizeData(data)
					// Each listed action stores its own constant name under "action" after
					// sanitizing, so that value is not sanitized.
					when (contractAction) {
						TmoContractActionType.LOCAL_OPEN -> {
							data["action"] = TmoContractActionType.LOCAL_OPEN.name
							MobileCore.collectMessageInfo(data)
						}
						TmoContractActionType.LOCAL_CLICK -> {
							data["action"] = TmoContractActionType.LOCAL_CLICK.name
							MobileCore.collectMessageInfo(data)
						}
						TmoContractActionType.LOCAL_IMPRESSIONS -> {
							data["action"] = TmoContractActionType.LOCAL_IMPRESSIONS.name
							MobileCore.collectMessageInfo(data)
						}
					}
				}
			}
		}
	}

	override fun trackAuthenticationState(
		identifiers: Map<*, *>?,
		authenticationState: VisitorIdAuthenticationStateEnum?
	) {
		isActive.takeIf { it }?.run {
			if (!repository.settings.registerIdentityExtension) {
				repository.logUtils.logError("Cannot set sync identifiers. The registerIdentityExtension property has not been enabled in the configuration file")
			} else {
				// Keys and values pass through string templates, so a null turns into the text
				// "null": {1: null} becomes {"1": "null"}.
				val identifiersData = identifiers.orEmpty().entries.associate { "${it.key}" to "${it.value}" }.toMutableMap()
				repository.sanitizeData(identifiersData)
				val identifiersMap = identifiersData.toMap()
				// A null state syncs as UNKNOWN; a non-null state that toAuthenticationState
				// cannot map skips the sync entirely.
				if (authenticationState == null) {
					Identity.syncIdentifiers(identifiersMap, VisitorID.AuthenticationState.UNKNOWN)
				} else {
					val state = TmoAdobeUtils.toAuthenticationState(authenticationState)
					if (state != null) {
						Identity.syncIdentifiers(identifiersMap, state)
					}
				}
			}
		}
	}

	fun startLifecycle(contextData: Map<String, String>?) {
		isActive.takeIf { it }?.run {
			if (!repository.settings.registerLifecycleExtension) {
				repository.logUtils.logError("Cannot startLifeCycle. The registerLifecycleExtension property has not been enabled in the configuration file")
			} else {
				// A null map is passed through as null; otherwise sanitizing runs on a copy,
				// leaving the caller's map unchanged.
				val lifecycleData = contextData?.toMutableMap()?.also { repository.sanitizeData(it) }
				MobileCore.lifecycleStart(lifecycleData)
			}
		}
	}

	fun collectPii(piiData: Map<String, Any?>) {
		isActive.takeIf { it }?.run {
			val data = LinkedHashMap<String, String>()
			// Uses "collectPii" as the event type for filtering; an empty result sends nothing, as
			// in trackEventWithData.
			data.putAll(repository.filterEventData(packageName, "collectPii", piiData))
			if (data.isNotEmpty()) {
				data.putAll(repository.getDefaultContextData(packageName))

				/** Device data: the local IPv4 address, when sharing it is enabled */
				val deviceData = LinkedHashMap<String, String>()
				val deviceDataKey = "device_data".lowercase()
				val deviceDataSettings = TmoAdobeSettingsDb.findSettings(packageName)
				val deviceDataLayer = repository.getCommonData(packageName)
				// Device data is added only when "device_data" is not block-listed and is defined
				// in the common data layer.
				if (!TmoAdobeSdkRepository.getLowerCaseEventTypeBlockList(packageName).contains(deviceDataKey)
					&& deviceDataLayer.containsKey(deviceDataKey)
				) {
					val deviceDataDefinition = deviceDataLayer[deviceDataKey]!!
					val shareIpAddress = deviceDataSettings!!.dataLayer.shareIpAddress
					/** Keeps the last site-local address found on the device's interfaces */
					var ipAddress = "0.0.0.0"
					try {
						val networkInterfaces = NetworkInterface.getNetworkInterfaces()
						while (networkInterfaces.hasMoreElements()) {
							val inetAddresses = networkInterfaces.nextElement().inetAddresses
							while (inetAddresses.hasMoreElements()) {
								val address = inetAddresses.nextElement()
								// Keeps only private-range addresses, skipping loopback and
								// link-local ones.
								if (!address.isLoopbackAddress && !address.isLinkLocalAddress
									&& address.isSiteLocalAddress
								) {
									val hostAddress = address.hostAddress
									if (hostAddress != null) {
										ipAddress = hostAddress
									}
								}
							}
						}
					} catch (e: SocketException) {
						// A failure while enumerating interfaces is logged and the address found
						// so far, or the default, is kept.
						repository.networkUtils.logUtils.logError("Exception is: %s".format(e.toString()))
					}
					val ipData = LinkedHashMap<String, String>()
					// The address is looked up even when sharing is off, but then nothing is
					// added.
					if (shareIpAddress) {
						val values = LinkedHashMap<String, String>()
						values["event_device_data.ipv4"] = ipAddress
						ipData.putAll(TmoAdobeUtils.mapEventKeys(values, deviceDataDefinition))
					}
					deviceData.putAll(ipData)
				}
				data.putAll(deviceData)

				/** User location: the last known location, when permitted and sharing it is enabled */
				val locationData = LinkedHashMap<String, String>()
				val userLocationKey = "user_location".lowercase()
				val userLocationSettings = TmoAdobeSettingsDb.findSettings(packageName)
				val userLocationLayer = repository.getCommonData(packageName)
				if (!TmoAdobeSdkRepository.getLowerCaseEventTypeBlockList(packageName).contains(userLocationKey)
					&& userLocationLayer.containsKey(userLocationKey)
				) {
					val userLocationDefinition = userLocationLayer[userLocationKey]!!
					val shareUserLocation = userLocationSettings!!.dataLayer.shareUserLocation
					val context = repository.context
					var location: Location? = null
					// checkSelfPermission returns -1 for PERMISSION_DENIED, so this branch runs
					// only when coarse location is granted.
					if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != -1) {
						val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
						val providers = locationManager.getProviders(true)
						// Walks the enabled providers from last to first and stops at the first
						// non-null last known fix: with [gps, network], network is asked first.
						for (index in providers.size - 1 downTo 0) {
							location = locationManager.getLastKnownLocation(providers[index])
							if (location != null) {
								break
							}
						}
					}
					val userLocation = LinkedHashMap<String, String>()
					// Both sharing and a found location are required; otherwise no coordinates are
					// added.
					if (shareUserLocation && location != null) {
						val values = LinkedHashMap<String, String>()
						values["user_location.location_lat"] = location.latitude.toString()
						values["user_location.location_long"] = location.longitude.toString()
						userLocation.putAll(TmoAdobeUtils.mapEventKeys(values, userLocationDefinition))
					}
					locationData.putAll(userLocation)
				}
				data.putAll(locationData)

				// Common data goes in last, so it overrides matching keys from the filtered,
				// device and location data.
				data.putAll(repository.adobeUtils.getCommonData())
				repository.sanitizeData(data)
				MobileCore.collectPii(data)
			}
		}
	}

	override fun fetchExperienceCloudId(callback: IExperienceCloudIdCallback?) {
		isActive.takeIf { it }?.run {
			// The callback fires only for a non-null id; a null id means it is never called.
			repository.setExperienceCloudId { it?.let { id -> callback?.onExperienceCloudIdReceived(id) } }
		}
	}

	override fun fetchUrlVariables(callback: IUrlVariablesCallback?) {
		isActive.takeIf { it }?.run {
			if (!repository.settings.registerIdentityExtension) {
				repository.logUtils.logError("Cannot fetch the url variables. The registerIdentityExtension property has not been enabled in the configuration file")
			} else {
				try {
					// Only exceptions thrown synchronously by the wrapper are caught here; the
					// message is logged and the callback is not called.
					IdentityWrapper.fetchUrlVariables { urlVariables ->
						callback?.onUrlVariablesReceived(urlVariables)
					}
				} catch (e: Exception) {
					repository.logUtils.logError(e.localizedMessage)
				}
			}
		}
	}

	fun stopLifecycle() {
		isActive.takeIf { it }?.run {
			if (!repository.settings.registerLifecycleExtension) {
				repository.logUtils.logError("Cannot stopLifeCycle. The registerLifecycleExtension property has not been enabled in the configuration file")
			} else {
				MobileCore.lifecyclePause()
			}
		}
	}

	override fun fetchPrismId(callback: IPrismIdCallback?) {
		isActive.takeIf { it }?.run {
			// The visitor id key is the prismId with an underscore appended, so prismId "abc"
			// becomes "abc_".
			repository.adobeUtils.fetchVisitorId("${repository.settings.prismId}_", callback)
		}
	}

	fun syncIdentifier(
		identifierType: String,
		identifier: String,
		visitorIdAuthenticationStateEnum: VisitorIdAuthenticationStateEnum,
	) {
		isActive.takeIf { it }?.run {
			if (!repository.settings.registerIdentityExtension) {
				repository.logUtils.logError("Cannot set sync identifiers. The registerIdentityExtension property has not been enabled in the configuration file")
			} else {
				val state = TmoAdobeUtils.toAuthenticationState(visitorIdAuthenticationStateEnum)
				Identity.syncIdentifier(identifierType, identifier, state)
			}
		}
	}

	/**
	 * null means inactive, which lets callers tell that apart from opt-in being false.
	 */
	override fun isEnabled(): Boolean? =
		if (isActive) repository.settingsExtended.enabled
		else null

	override fun setOptIn(enabled: Boolean) {
		isActive.takeIf { it }?.run {
			val settingsExtended = repository.settingsExtended
			// The shared flag is updated before the configuration is built, so isEnabled and
			// rebuildConsent see the new value.
			settingsExtended.enabled = enabled
			val configuration = HashMap<String, Any?>()
			val settings = repository.settings
			/** Routes analytics and edge traffic to the Prism URL while enabled */
			if (settingsExtended.enabled) {
				configuration["analytics.server"] = settings.prismUrl
				configuration["edge.domain"] = settings.prismUrl
			} else {
				configuration["analytics.server"] = settings.analyticsServer
				val edgeDomain = settings.edgeDomain
				// An empty edgeDomain falls back to analyticsServer: with analyticsServer
				// "a.example" and edgeDomain "", both keys get "a.example".
				configuration["edge.domain"] = if (edgeDomain.length == 0) settings.analyticsServer else edgeDomain
			}
			// Only these two keys are sent, so other configuration values are left as they are.
			MobileCore.updateConfiguration(configuration)
		}
	}

	override fun startAssuranceSession(sessionUrl: String?) {
		isActive.takeIf { it }?.run {
			Assurance.startSession(sessionUrl)
		}
	}

	override fun setVisitorId(token: String?) {
		isActive.takeIf { it }?.run {
			if (!repository.settings.registerIdentityExtension) {
				repository.logUtils.logError("Cannot setRegistrationId. The registerIdentityExtension property has not been enabled in the configuration file")
			} else {
				val settingsExtended = repository.settingsExtended
				// Stored as sessionId so getVisitorId returns it later; the push identifier is set
				// even when opt-in is off.
				settingsExtended.sessionId = token
				MobileCore.setPushIdentifier(token)
				val data = LinkedHashMap<String, Any?>()
				if (settingsExtended.enabled) {
					data["adobePushToken"] = token
					data["prismName"] = "PRISM_PushToken"
					val actionData = LinkedHashMap<String, Any?>()
					actionData["prismName"] = "prismName"
					repository.sendEdgeEvent(packageName, actionData, data)
				}
			}
		}
	}

	override fun trackLogin(
		identifier: String?,
		identifierType: String?,
		authState: VisitorIdAuthenticationStateEnum?
	) {
		isActive.takeIf { it }?.run {
			// The state sent is always AUTHENTICATED, whatever authState is passed.
			repository.sendIdentityUpdate(packageName, identifier, identifierType, AuthenticatedState.AUTHENTICATED)
		}
	}

	override fun getVisitorId(): String? {
		return if (isActive) repository.settingsExtended.sessionId
		else null
	}

	override fun syncIdentifiers(callback: ISyncIdentifierCallback?) {
		isActive.takeIf { it }?.run {
			if (!repository.settings.registerIdentityExtension) {
				// The callback always gets exactly one of call or onSyncComplete per active call.
				callback?.call()
				repository.logUtils.logError("Cannot get sync identifiers. The registerIdentityExtension property has not been enabled in the configuration file")
			} else {
				// Only completion is reported; the identifiers themselves are not handed to the
				// callback.
				val identifiersCallback: (List<VisitorID>?) -> Unit = { identifiers ->
					callback?.onSyncComplete()
				}
				com.adobe.marketing.mobile.services.Log.trace(
					"Identity", "Identity",
					"getIdentifiers : Processing a request to get all customer identifiers."
				)
				// onSyncComplete runs whenever the SDK answers, after this method returns.
				Identity.getIdentifiers { identifiersCallback(it) }
			}
		}
	}

	fun addPushTrackingDetails(intent: Intent?, messageId: String?, data: Map<String, String>?) {
		isActive.takeIf { it }?.run {
			Messaging.addPushTrackingDetails(intent, messageId, data)
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun sendTrackingData(
		actionData: LinkedHashMap<*, *>?,
		data: Map<*, *>?
	) {
		isActive.takeIf { it }?.run {
			// A null actionData is passed through unchanged, while null data becomes an empty map.
			repository.sendEdgeEvent(packageName, actionData as LinkedHashMap<String, Any?>?, data.orEmpty() as Map<String, Any?>)
		}
	}

	override fun trackPage(pageName: String?, pageType: String?) {
		// A page is recorded as a state named by pageName, with its type under "pageType".
		trackEvent(pageName, mapOf("pageType" to pageType))
	}

	override fun trackDeepLink(intent: Intent?) {
		// Uses "deepLink" as the event name, so the link ends up under "deepLink.url".
		trackIntent(intent, "deepLink", null)
	}

	/**
	 * Applies the current opt-in state to the configuration again
	 */
	override fun rebuildConsent() {
		isActive.takeIf { it }?.run {
			// Reuses setOptIn with the unchanged flag, so only the configuration push has an
			// effect.
			setOptIn(repository.settingsExtended.enabled)
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun sendEvent(eventName: String?, tmoEventType: String?, attributes: MutableMap<String?, String?>?) {
		// Arguments are reordered: the type comes first and the name second, and nulls become
		// empty values.
		trackEventWithData(tmoEventType.orEmpty(), eventName.orEmpty(), attributes.orEmpty() as Map<String, Any?>)
	}

	override fun trackActionIntent(intent: Intent?, actionType: TmoContractActionType?) {
		// With a null intent or action type nothing is tracked, not even an error log.
		if (intent != null && actionType != null) trackNotification(intent, actionType)
	}

	/**
	 * Tracks the intent's link and extras, each key with the event name as its prefix, with the event data
	 */
	override fun trackIntent(intent: Intent?, eventName: String?, eventData: MutableMap<Any?, Any?>?) {
		isActive.takeIf { it }?.run {
			val data = LinkedHashMap<String, Any?>()
			intent?.dataString?.let { data["$eventName.url"] = it }
			// getString yields null for extras that are not strings, so those keys carry null
			// values.
			intent?.extras?.let { extras -> extras.keySet().forEach { data["$eventName.$it"] = extras.getString(it) } }
			// Event data keys are added without the prefix and overwrite any prefixed key with the
			// same text.
			eventData?.forEach { (key, value) -> data["$key"] = value }
			repository.trackAction(packageName, data, false, eventName.orEmpty())
		}
	}

	override fun setLocale(locale: String?) {
		// The locale becomes a configuration entry under the key "locale".
		setProperty("locale", locale)
	}

	override fun setContextData(contextData: Map<*, *>?) {
		// Context data is stringified like in trackAuthenticationState and used to start a
		// lifecycle session.
		startLifecycle(contextData?.entries?.associate { "${it.key}" to "${it.value}" })
	}

	@Suppress("UNCHECKED_CAST")
	override fun updateContextData(updateContextData: Map<*, *>?) {
		// Updates go through collectPii, so they are filtered, enriched with device and location
		// data, and sent as PII.
		collectPii(updateContextData.orEmpty() as Map<String, Any?>)
	}

	override fun setProperty(key: String?, value: String?) {
		isActive.takeIf { it }?.run {
			// A null key is sent as an empty-string key; the value may be null.
			MobileCore.updateConfiguration(mapOf(key.orEmpty() to value))
		}
	}
}
