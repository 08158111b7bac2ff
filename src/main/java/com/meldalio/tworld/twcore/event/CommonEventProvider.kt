/*
 * Builds the shared analytics context that is attached to app events, in three shapes: a typed
 * AllEventData record, a map from block name to a map of field values, and a flat ordered map of
 * dotted keys for screen tracking. Each call reads fresh values from the environment, language
 * service, connectivity helper, carrier lookup and auth provider, so the result reflects the login
 * state and network at call time. toOrderedMap is the only stateful method: each screen action
 * moves the remembered page name into a previous-page slot, so its output depends on the order in
 * which events arrive.
 */
package com.meldalio.tworld.twcore.event

import android.content.Context
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.DeviceUtils
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.event.AllEventData
import com.meldalio.tworld.twcoreinterface.event.Customer
import com.meldalio.tworld.twcoreinterface.event.Device
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider
import com.meldalio.tworld.twcoreinterface.event.Session
import com.meldalio.tworld.twcoreinterface.event.main
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import com.pelvimex.authenticator.AuthModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.model.util.GlobalInfo
import javax.inject.Singleton
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.reflect.full.memberProperties

/**
 * The page-name history in the two fields below is shared across calls, which relies on there
 * being one instance; EventModule provides it with singleton scope.
 */
@Singleton
class CommonEventProvider(
    private val context: Context,
    private val environment: IEnvironment,
    private val languageService: LanguageService,
    private val connectivityUtils: ConnectivityUtils,
    private val coreUtility: CoreUtility,
    private val globalInfo: GlobalInfo,
    private val authServiceProvider: AuthServiceProvider,
    private val authModel: AuthModel,
) : ICommonEventProvider {

    /**
     * Set only by toOrderedMap to the page name that was current before the latest screen action;
     * it stays null until a second screen action arrives.
     */
    private var previousPageName: String? = null
    /**
     * Built from the latest screen action's channel, sub_section and screen_name, and copied into
     * previousPageName when the next screen action comes in.
     */
    private var currentPageName: String? = null

    /**
     * Assembles the typed event record; event type, category and action are left null and the
     * attribute and page maps are left empty.
     */
    override fun getAllEventData(): AllEventData {
        // Three views of the time are taken first: epoch milliseconds for event_logtime, the UTC
        // timestamp string, and the day name from the full-weekday pattern.
        val timestamp = System.currentTimeMillis()
        val cdlTimestampString = DateTimeUtils.getUtcTimestamp()
        val dayOfWeek = DateTimeUtils.getCurrentDateFormatted("EEEE")

        // ============== Main Block ==============
        val userLanguage = languageService.getCmsLanguageCode()
        val appName = environment.appName
        val appVersion = environment.getAppVersion()
        // This is a second read of the clock rather than a reuse of cdlTimestampString, so it can
        // differ from the event timestamp if the clock ticks between the two calls.
        val cdlTimestamp = DateTimeUtils.getUtcTimestamp()

        val country = environment.getCountry()

        val dateYyyyMmDd = DateTimeUtils.getCurrentDate("yyyy-MM-dd")
        val deviceId = environment.deviceId
        val installId = environment.deviceId
        val environmentName = environment.getEnvironmentName()
        val natcoDescription = environment.getNatcoCode()
        val osName = environment.getOsName()
        val osVersion = environment.getOsVersion()
        val osBuild = environment.getOsVersion()
        val sessionId = environment.sessionId
        val userTimezone = DateTimeUtils.getUtcOffsetString()
        // The numeric version code is turned into a string because the main block carries it as
        // build_number.
        val versionCode = environment.getVersionCode().toString()
        val bundleId = environment.getBundleId()

        // cdl_time is null in the typed record, while getParameters fills it with the current
        // epoch milliseconds.
        val mainBlock = main(
            app_language = userLanguage,
            app_name = appName,
            app_version = appVersion,
            cdl_time = null,
            cdl_timestamp = cdlTimestamp,
            country = country,
            date = dateYyyyMmDd,
            device_id = deviceId,
            install_id = installId,
            environment = environmentName,
            natco_code = natcoDescription,
            os_name = osName,
            os_version = osVersion,
            os_build = osBuild,
            session_id = sessionId,
            user_timezone = userTimezone,
            build_number = versionCode,
            bundleId = bundleId
        )

        // ============== Device Block ==============
        val deviceBrand = environment.getDeviceBrand()

        // Physical screen size in inches from the display metrics
        val displayMetrics = context.resources.displayMetrics
        // Pixel count divided by physical pixels per inch gives the length of each side in inches:
        // for example, 1080 px at 420 dpi is about 2.57 and 2400 px at 420 dpi is about 5.71.
        val widthDp = displayMetrics.widthPixels / displayMetrics.xdpi
        val heightDp = displayMetrics.heightPixels / displayMetrics.ydpi
        // The diagonal comes from Pythagoras on the two sides, so 2.57 and 5.71 give about 6.27
        // inches.
        val screenSize = sqrt(widthDp.toDouble().pow(2.0) + heightDp.toDouble().pow(2.0))

        // Determine device category based on screen size
        val deviceCategory = when {
            // Thresholds are checked from largest to smallest and the first match wins, so a
            // 6.27-inch diagonal fails the 6.5 test and lands in the 5.0 branch as Large Phone.
            screenSize >= 6.5 -> "Tablet"
            screenSize >= 5.0 -> "Large Phone"
            screenSize >= 4.0 -> "Normal Phone"
            else -> "Small Phone"
        }

        val deviceCategoryValue = deviceCategory
        val deviceManufacturer = environment.getDeviceManufacturer()
        val deviceModel = environment.getDeviceModel()
        val deviceResolution = DeviceUtils.getDeviceResolution(context)

        // The browser, IP address and viewport fields are passed as null; location_enabled takes
        // the permission check result directly, whereas getParameters sends its string form.
        val deviceBlock = Device(
            browser = null,
            browser_locale = null,
            browser_timezone = null,
            browser_version = null,
            device_brand = deviceBrand,
            device_category = deviceCategoryValue,
            device_manufacturer = deviceManufacturer,
            device_model = deviceModel,
            device_resolution = deviceResolution,
            ip_address = null,
            view_port_height = null,
            view_port_width = null,
            location_enabled = coreUtility.isLocationPermissionGranted()
        )

        // ============== Network Block ==============
        val network = connectivityUtils.getNetworkType(context).apply {
            // The network type is fetched twice: the object from the first call is kept, and its
            // connection_type is overwritten with the value from the second call.
            connection_type = connectivityUtils.getNetworkType(context).connection_type
        }.apply {
            // Each carrier field is looked up by key in the map that getCarrierInfo returns, which
            // is called once per field; a missing key leaves the field null.
            device_carrier = coreUtility.getCarrierInfo(globalInfo, null)["device_carrier"]
            msisdn_carrier = coreUtility.getCarrierInfo(globalInfo, null)["msisdn_carrier"]
        }

        // ============== Customer Block ==============
        val userId = if (authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA0.code) {
            environment.deviceId
        } else {
            val profile = authServiceProvider.getUserProfile()
            profile?.profile?.userProfile?.userID ?: environment.deviceId
        }
        // The MSISDN-only level is reported under the label LOA0.5; every other level passes its
        // raw code through unchanged.
        val loginMethod =
            if (authServiceProvider.getAuthLevel() == AuthorizationLevels.MSISDN_ONLY.code) "LOA0.5" else authServiceProvider.getAuthLevel()
        val userType =
            authServiceProvider.getUserProfile()?.profile?.userProfile?.accountTypeSubType
        // The account's t value becomes the account category, and it is null when there is no
        // account.
        val accountCategory = authModel.getAcct()?.t

        // Arguments are positional: only the third, seventh, eighth and ninth slots are filled,
        // with user ID, login method, user type and account category, and the rest are null.
        val customerBlock = Customer(
            null,
            null,
            userId,
            null,
            null,
            null,
            loginMethod,
            userType,
            accountCategory
        )

        // ============== Session Block ==============
        val sessionBlock = Session(
            utmCampaign = null,
            utmContent = null,
            utmMedium = null,
            utmSource = null,
            utmTerm = null,
            visitType = null
        )
        val emptySession = Session(
            utmCampaign = null,
            utmContent = null,
            utmMedium = null,
            utmSource = null,
            utmTerm = null,
            visitType = null
        )
        // The session is only sent when at least one of its properties is set
        val hasSessionData = !Session::class.memberProperties.all { it.call(emptySession) == null }

        // ============== Assemble Final AllEventData ==============
        return AllEventData(
            event_type = null,
            event_category = null,
            event_action = null,
            event_logtime = timestamp,
            event_logtimestamp = cdlTimestampString,
            event_day = dayOfWeek,
            attribute = emptyMap(),
            main = mainBlock,
            device = deviceBlock,
            network = network,
            customer = customerBlock,
            page = emptyMap(),
            session = if (hasSessionData) sessionBlock else null
        )
    }

    /**
     * Builds the same six categories as getAllEventData as a nested map; here country,
     * device_category and every customer, page and session field are null, cdl_time holds the
     * current epoch milliseconds, and location_enabled is the permission result as a string.
     */
    override fun getParameters(): Map<String, Any?> {
        // 1) MAIN CATEGORY
        val userLanguage = languageService.getCmsLanguageCode()
        val cdlTimestampString = DateTimeUtils.getUtcTimestamp()

        val mainBlock = "main" to mapOf(
            "app_language" to userLanguage,
            "app_name" to environment.appName,
            "app_version" to environment.getAppVersion(),
            "cdl_time" to System.currentTimeMillis(),
            "cdl_timestamp" to cdlTimestampString,
            "country" to null,
            "date" to DateTimeUtils.getCurrentDate("yyyy-MM-dd"),
            "device_id" to environment.deviceId,
            "install_id" to environment.deviceId,
            "environment" to environment.getEnvironmentName(),
            "natco_code" to environment.getNatcoCode(),
            "os_name" to environment.getOsName(),
            "os_version" to environment.getOsVersion(),
            "os_build" to environment.getOsVersion(),
            "session_id" to environment.sessionId,
            "user_timezone" to DateTimeUtils.getUtcOffsetString(),
            "bundle_id" to environment.getBundleId()
        )

        // 2) DEVICE CATEGORY
        val deviceMapWithoutLocation =
            mapOf("browser" to null, "browser_locale" to null,
                "browser_timezone" to null,
                "browser_version" to null,
                "device_brand" to environment.getDeviceBrand(),
                "device_category" to null,
                "device_manufacturer" to environment.getDeviceManufacturer(),
                "device_model" to environment.getDeviceModel(),
                "device_resolution" to DeviceUtils.getDeviceResolution(context),
                "ip_address" to null,
                "view_port_height" to null, "view_port_width" to null)

        val deviceLocationEnabled =
            mapOf("location_enabled" to coreUtility.isLocationPermissionGranted().toString())

        // The plus operator makes a new map in which the right-hand value wins on a duplicate key;
        // the two key sets here do not overlap.
        val deviceMap = deviceMapWithoutLocation + deviceLocationEnabled
        val deviceBlock = "device" to deviceMap

        // 3) NETWORK CATEGORY
        val networkMapWithoutElocation =
            mapOf("connection_type" to connectivityUtils.getNetworkType(context).connection_type)

        val connectionDeviceInfo = mapOf("device_carrier" to coreUtility.getCarrierInfo(globalInfo, null)["device_carrier"])

        val connectionMsisdnInfo = mapOf("msisdn_carrier" to coreUtility.getCarrierInfo(globalInfo, null)["msisdn_carrier"])

        // The three single-entry maps are chained left to right, so connection_type comes first
        // and is followed by the two carrier fields.
        val networkMap = networkMapWithoutElocation + connectionDeviceInfo + connectionMsisdnInfo

        val networkBlock = "network" to networkMap

        // 4) CUSTOMER CATEGORY
        val customerMap = mapOf(
            "loginMethod" to null,
            "phoneNumber" to null,
            "userId" to null,
            "userSegment" to null,
            "userType" to null,
            "verifiedStatus" to null
        )
        val customerBlock = "customer" to customerMap

        // 5) PAGE CATEGORY
        val pageMap = mapOf(
            "pageDomain" to null,
            "pageHash" to null,
            "pageName" to null,
            "pagePath" to null,
            "pageTitle" to null,
            "pageUrl" to null,
            "pageUrlParameters" to null,
            "previousPageName" to null,
            "previousPageUrl" to null,
            "referrer" to null
        )
        val pageBlock = "page" to pageMap

        // 6) SESSION CATEGORY
        val sessionMap = mapOf(
            "utmCampaign" to null,
            "utmContent" to null,
            "utmMedium" to null,
            "utmSource" to null,
            "utmTerm" to null,
            "visitType" to null
        )
        val sessionBlock = "session" to sessionMap

        // mapOf with several pairs keeps insertion order, so iteration yields main, device,
        // network, customer, page and then session.
        return mapOf(mainBlock, deviceBlock, networkBlock, customerBlock, pageBlock, sessionBlock)
    }

    /**
     * Flattens event attributes into dotted keys in a fixed insertion order; missing channel,
     * sub_category or screen_name attributes become empty strings, but inside the page-name
     * template string interpolation renders a missing attribute as the text null.
     */
    override fun toOrderedMap(unOrderedMap: Map<*, *>): LinkedHashMap<String, Any> {
        val attrs = unOrderedMap
        val action = attrs["action"]?.toString()
        // Only the Screen action advances the history: the old current name moves to
        // previousPageName before the new name is built, so after screen A and then screen B the
        // previous name is A's. Other actions leave both fields untouched.
        if (action == "Screen"){
            currentPageName?.let { this.previousPageName = it }
            currentPageName = "TLife App | ${attrs["channel"]} : ${attrs["sub_section"]} : ${attrs["screen_name"]}"
        }
        // Values must be non-null for the LinkedHashMap below, so every nullable source gets an
        // empty-string default, apart from the account category, which falls back to Postpaid. The
        // account type and subtype are the first and second characters of tst.
        val orderedMap = mapOf(
            "cdl.page.siteName" to "TLife App",
            "cdl.page.channel" to (attrs["channel"] ?: ""),
            "cdl.page.subSection" to (attrs["sub_category"] ?: ""),
            "cdl.page.name" to (attrs["screen_name"] ?: ""),
            "cdl.envData.architecture" to if(environment.getBundleId()  == "com.valsaro.pr.mytmobile") "Flagship App" else "TLife App",
            "cdl.app.mobileAppVersion" to "${environment.getAppVersion()} (${environment.getVersionCode()})",
            "cdl.page.href" to (attrs["screen_name"] ?: ""),
            "cdl.page.language" to (languageService.getLanguageCode()?.uppercase() ?: ""),
            "cdl.page.responsiveState" to "Native App",
            "cdl.user.authState" to when (authServiceProvider.getAuthLevel()) {
                // LOA2 and LOA3 share one auth-state label, and any other level, including
                // MSISDN-only, yields an empty string.
                AuthorizationLevels.LOA0.code -> "loggedOut"
                AuthorizationLevels.LOA1.code -> "Network Authenticated"
                AuthorizationLevels.LOA2.code, AuthorizationLevels.LOA3.code -> "Authenticated"
                else -> ""
            },
            "cdl.user.customerID" to (authServiceProvider.getUserProfile()?.profile?.userProfile?.userID ?: ""),
            "cdl.envData.launchPath" to environment.launchPath,
            "cdl.user.customerType" to when (authServiceProvider.getAuthLevel()) {
                // LOA0 counts as a prospect and LOA1 to LOA3 count as customers; any other level
                // gives an empty string.
                AuthorizationLevels.LOA0.code -> "Prospect"
                AuthorizationLevels.LOA1.code, AuthorizationLevels.LOA2.code, AuthorizationLevels.LOA3.code -> "Customer"
                else -> ""
            },
            "cdl.app.sessionId" to environment.sessionId,
            "cdl.user.encryptedBan" to (authServiceProvider.getUserProfile()?.profile?.userProfile?.encryptedBan ?: ""),
            "cdl.user.encryptedMsisdn" to (authServiceProvider.getUserProfile()?.profile?.userProfile?.encryptedMsisdn ?: ""),
            "cdl.user.combinedKey" to (authServiceProvider.getUserProfile()?.profile?.userProfile?.encryptedBanMsisdn ?: ""),
            "cdl.user.accountCategory" to (authModel.getAcct()?.t ?: "Postpaid"),
            "cdl.user.accountType" to (authModel.getAcct()?.tst?.toCharArray()?.get(0)?.toString() ?: ""),
            "cdl.user.accountSubType" to (authModel.getAcct()?.tst?.toCharArray()?.get(1)?.toString() ?: ""),
            "cdl.user.userRole" to (authModel.getAcct()?.r ?: ""),
            "bundle_id" to environment.getBundleId(),
            "cdl.eventDetails.permissionLevel" to when (authServiceProvider.getAuthLevel()) {
                // Unlike the two earlier whens, this one also gives the MSISDN-only level its own
                // label.
                AuthorizationLevels.MSISDN_ONLY.code -> "LOA0.5 - Network Authenticated Device Token"
                AuthorizationLevels.LOA0.code -> "LOA0 - Unauthenticated Device Token"
                AuthorizationLevels.LOA1.code -> "LOA1 - Network Authenticated ID Token"
                AuthorizationLevels.LOA2.code -> "LOA2 - Standard ID Token"
                AuthorizationLevels.LOA3.code -> "LOA3 - High Security ID Token"
                else -> ""
            },
        )
        // Copying into a LinkedHashMap keeps the order of the map above and lets the optional keys
        // below be appended at the end.
        val result = LinkedHashMap<String, Any>(orderedMap)
        // The previous-page key appears only once two screen actions have been seen.
        previousPageName?.let { result["cdl.page.previousPageName"] = it }

        // The consent key is added only when the profile has a do-not-sell setting; the value
        // DoNotSell maps to OptOut and any other value maps to OptIn.
        authServiceProvider.getUserProfile()?.profile?.userProfile?.primaryGlobalDoNotSellSetting?.let { setting ->
            val consentValue = when (setting) {
                "DoNotSell" -> "OptOut"
                else -> "OptIn"
            }
            result["cdl.consent.doNotTrack"] = consentValue
        }

        return result
    }

    /**
     * Returns a fixed list of field names: connection_type, followed by the twelve device fields
     * other than location_enabled.
     */
    override fun getEventList(): List<String> {
        return listOf(
            "connection_type",

            "browser",
            "browser_locale",
            "browser_timezone",
            "browser_version",
            "device_brand",
            "device_category",
            "device_manufacturer",
            "device_model",
            "device_resolution",
            "ip_address",
            "view_port_height",
            "view_port_width",


        )
    }

}
