/*
 * Holds the state behind the self-care section of the Me tab: the people and device cards, their
 * data usage, upgrade eligibility and the contact-permission sheet. Construction registers on the
 * default EventBus, sets the permission-sheet flags and logs a sheet impression when the sheet is
 * visible. It then starts the first refresh, where refreshLineData launches the line-list request,
 * the usage request and, when the upgrade strip is enabled, the upgrade-line request as separate
 * coroutines. Usage is merged into both card lists by applyLineUsageToCards and eligibility by
 * applyUpgradeEligibility, and both lock the view model while doing so. onEvent handles
 * navigation, pull-to-refresh and the contact-permission flow, and logs analytics through
 * trackAnalyticsEvent; a login success or the "syncup_profile_delete_event" from the bus starts
 * another refresh.
 */
package com.meldalio.tworld.metab.selfcare

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareMETabErrorWidgetImpl
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareMETabHeaderWidgetImpl
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareMETabLineShimmerWidgetImpl
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareMETabLineWidgetImpl
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabErrorInterface
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabHeaderInterface
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabLineShimmerWidgetInterface
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabLineWidgetInterface
import com.meldalio.tworld.selfcareinterface.ISelfCareMeTabSectionUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType
import com.meldalio.tworld.selfcareinterface.model.remote.SefCareLineUsageData
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.formatNumber
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import com.meldalio.tworld.twcoreinterface.model.Contacts
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.commerce2.shared.usecase.lineselector.GetUpgradeEligibleLinesUseCase
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Hilt builds this view model by constructor injection. The four widget implementations are not
 * stored under their concrete types; they are exposed below through their interface types.
 * mAnalyticsHelper goes only to BaseViewModel.
 */
@HiltViewModel
class SelfCareMeTabSectionViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    internal val selfCareMeTabSectionUseCase: ISelfCareMeTabSectionUseCase,
    internal val selfCareRepository: ISelfCareRepository,
    internal val navigationManager: NavigationManager,
    internal val selfCareUtils: SelfCareCMSUtils,
    private val authServiceProvider: AuthServiceProvider,
    internal val languageService: LanguageService,
    private val analyticsManager: TWAnalyticManager,
    internal val snackBarDelegate: SnackBarDelegate,
    internal val contactsRepository: ContactsRepository,
    internal val loginPreference: ILoginPreference,
    internal val upgradeEligibleLinesUseCase: GetUpgradeEligibleLinesUseCase,

    // Reusable Widget Implementations
    headerWidgetImpl: SelfCareMETabHeaderWidgetImpl,
    lineWidgetImpl: SelfCareMETabLineWidgetImpl,
    lineShimmerWidgetImpl: SelfCareMETabLineShimmerWidgetImpl,
    errorWidgetImpl: SelfCareMETabErrorWidgetImpl,
    internal val featureFlagUseCase: GetFeatureFlagByNameUseCase
) : BaseViewModel<SelfCareMeTabSectionEvents, SelfCareMETabSectionState>(mAnalyticsHelper) {

    /**
     * The members here are extension functions and helpers for the view model. Because they are
     * declared inside the class, they can reach its private members, such as findLineUsageText and
     * trackAnalyticsEvent.
     */
    companion object {
        /**
         * Merges the last usage response into every people card and device card, matching each
         * card's msisdn to a serviceId. Each card that matches gets its display text and unit, and
         * the result is written back in one state update.
         */
        internal fun SelfCareMeTabSectionViewModel.applyLineUsageToCards() {
            // Locks the same view-model monitor as applyUpgradeEligibility. Without the lock, one
            // merger could read the lists while the other is between its read and its updateState,
            // and the second write would drop the first merger's changes.
            synchronized(this) {
                // lineUsageData is set to null at the start of every refresh, so until a new usage
                // response is stored this does nothing and the cards keep their current text.
                val currentUsageData = lineUsageData ?: return@synchronized

                // A card is updated only when findLineUsageText found a PREMIUM data consumption
                // for its msisdn. A blank msisdn, no matching serviceId, no DATA group or no
                // PREMIUM entry all leave the text null and fall through to the else branch.
                val updatedPeopleList = state.value.peopleList.map { device ->
                    val lineUsage = findLineUsageText(currentUsageData, device.msisdn)
                    if (lineUsage != null && lineUsage.first != null) {
                        device.copy(
                            usageDataText = lineUsage.first,
                            usageUnit = lineUsage.second
                        )
                    } else {
                        // copy() with no arguments gives an equal card, so an unmatched card keeps
                        // any usage text it already had rather than being cleared.
                        device.copy()
                    }
                }

                // Device cards follow the same matching rule as people cards, so a number that
                // appears in both lists gets the same text in each.
                val updatedDeviceList = state.value.deviceList.map { device ->
                    val lineUsage = findLineUsageText(currentUsageData, device.msisdn)
                    if (lineUsage != null && lineUsage.first != null) {
                        device.copy(
                            usageDataText = lineUsage.first,
                            usageUnit = lineUsage.second
                        )
                    } else {
                        device.copy()
                    }
                }

                // Both rebuilt lists are handed over together, so people and device cards never
                // show usage from different responses.
                updateState(MapLineUsageDataState(updatedDeviceList, updatedPeopleList))
            }
        }

        /**
         * Copies the upgrade flag from upgradePhoneStripLinesData onto every people card and
         * device card whose msisdn equals a line's phoneNumber.
         */
        internal fun SelfCareMeTabSectionViewModel.applyUpgradeEligibility() {
            synchronized(this) {
                val eligibleLines = state.value.upgradePhoneStripLinesData
                // With no eligible-line data yet, whether null or empty, the cards are left
                // exactly as they are and no state update is made.
                if (eligibleLines.isNullOrEmpty() || eligibleLines == null) {
                    return@synchronized
                }
                val updatedPeopleList = state.value.peopleList.map { device ->
                    val matchedLine = eligibleLines.find { it.phoneNumber == device.msisdn }
                    // find takes the first entry when a phone number appears twice. A matched line
                    // with no eligibility object sets isUpgradeEligible to null, replacing any
                    // earlier value.
                    if (matchedLine != null) {
                        device.copy(isUpgradeEligible = matchedLine.eligibility?.upgradeEligible)
                    } else {
                        device.copy()
                    }
                }
                // Device cards are matched the same way as people cards; the comparison is exact
                // string equality, so numbers formatted differently do not match.
                val updatedDeviceList = state.value.deviceList.map { device ->
                    val matchedLine = eligibleLines.find { it.phoneNumber == device.msisdn }
                    if (matchedLine != null) {
                        device.copy(isUpgradeEligible = matchedLine.eligibility?.upgradeEligible)
                    } else {
                        device.copy()
                    }
                }
                // Publishes both lists in a single update, under the same lock as the usage merge.
                updateState(MapUpgradeEligibleDataState(updatedDeviceList, updatedPeopleList))
            }
        }

        /**
         * Fills in defaults for any null argument: screenName and pageName become "Me" and
         * loginState becomes "My Account". For example, the from_next contact-book event passes no
         * pageName or loginState and is logged with "Me" and "My Account".
         */
        fun trackAnalyticsEventWithDefaults(
            viewModel: SelfCareMeTabSectionViewModel,
            eventName: String,
            attributes: MQTTAttribute,
            screenName: String? = null,
            pageName: String? = null,
            loginState: String? = null
        ) {
            viewModel.trackAnalyticsEvent(
                eventName,
                attributes,
                screenName ?: "Me",
                pageName ?: "Me",
                loginState ?: "My Account"
            )
        }

        fun buildDataUsageParams(data: SelfCareDeviceCardData): Map<String, Any?> {
            // Turns a card's usage text into analytics numbers. For usageDataText "2.5GB / 10GB"
            // with unit "GB", the part before "/" gives "2.5GB", which becomes "2.5" without the
            // unit and data_used 2.5. The part after "/" gives "10GB", which becomes max_data
            // 10.0. A text after "/" made only of letters gives max_data -1.0. A null text gives
            // an empty string, which counts as all letters, so max_data is -1.0 and data_used is
            // null. Text with no "/" uses the whole string for both values.
            return mapOf(
                "data_unit" to (data.usageUnit ?: ""),
                "data_used" to (data.usageDataText
                    ?.substringBefore("/")
                    ?.replace(
                        data.usageUnit ?: "",
                        ""
                    )
                    ?.trim()
                    ?.toFloatOrNull()),
                "max_data" to (
                        // A limit made only of letters (e.g. "Unlimited") is reported as -1
                        if ((data.usageDataText?.substringAfter("/") ?: "").trim()
                                .all { char -> char.isLetter() }
                        ) {
                            -1.0f
                        } else {
                            (data.usageDataText
                                ?.substringAfter("/")
                                ?.replace(
                                    data.usageUnit ?: "",
                                    ""
                                )
                                ?.trim() ?: "").toFloatOrNull()
                        }
                        )
            )
        }
    }

    /**
     * Exposed to the UI under their interface types; each is the same object Hilt injected.
     */
    val headerWidget: ISelfCareMETabHeaderInterface = headerWidgetImpl
    val lineWidget: ISelfCareMETabLineWidgetInterface = lineWidgetImpl
    val lineShimmerWidget: ISelfCareMETabLineShimmerWidgetInterface = lineShimmerWidgetImpl
    val errorWidget: ISelfCareMETabErrorInterface = errorWidgetImpl

    @Volatile
    internal var lineUsageData: SefCareLineUsageData? = null

    @Volatile
    internal var pendingDeviceCards: List<Contacts>? = null

    /**
     * Created with default settings, so it has no replay and no extra buffer: a side effect
     * emitted while nothing collects is not delivered later.
     */
    val eventFlow = MutableSharedFlow<SelfCareMeTabSectionSideEffects>()

    /**
     * The order below matters: the permission flags must be set before they are read, and
     * sectionInit must run before refreshLineData reads upgradePhoneStripEnable.
     */
    init {
        // Registers for bus events handled in onEventBusEvent; onCleared removes the registration.
        EventBus.getDefault().register(this)
        updateState(AskForContactPermissionStatusUpdate(this))
        // When both the sheet and its "do not show again" option are visible, the repeated-denial
        // impression is logged. When only the sheet is visible, the first-time impression is
        // logged. Otherwise nothing is logged.
        if (state.value.isAskForContactPermissionBSVisible && state.value.isDoNotShowAgainInAskForContactPermissionBSVisible) {
            val modelLoadParams = mapOf(
                "model_name" to "Personalize Your Account",
                "modal_load" to "1"
            )
            // trackAnalyticsEvent overwrites pageSection and status in these attributes with
            // pageName and loginState, so "Home" and the auth label are what gets sent.
            trackAnalyticsEventWithDefaults(
                this,
                "Multiple Deny Personalize Your Account",
                MQTTAttribute(
                    pageName = " Popup",
                    pageSection = "Home",
                    name = "Multiple Deny Personalize Your Account",
                    loggingData = modelLoadParams
                ),
                pageName = "Home",
                loginState = getAuthStatusLabel()
            )
        } else if (state.value.isAskForContactPermissionBSVisible) {
            val modelLoadParams = mapOf(
                "model_name" to "Personalize Your Account",
                "modal_load" to "1"
            )
            trackAnalyticsEventWithDefaults(
                this,
                "Personalize Your Account",
                MQTTAttribute(
                    pageName = " Popup",
                    name = "Personalize Your Account",
                    status = getAuthStatusLabel(),
                    loggingData = modelLoadParams
                ),
                pageName = "Home",
                loginState = getAuthStatusLabel()
            )
        }
        // Sets loading on and reads the upgrade-strip setting, which decides whether
        // refreshLineData also requests upgrade-eligible lines.
        updateState { sectionInit(it) }

        refreshLineData(isPullToRefresh = false)

        // Runs as soon as the requests are launched, not when their results arrive.
        updateState { markInitialized(it) }
        viewModelScope.launch {
            checkIfWeCanShowDynamicCards()
        }
    }

    /**
     * Extracts line usage data for a specific MSISDN from the usage response.
     *
     * Parses the nested structure: serviceLevelConsumptionDetail -> consumptionGroups -> consumptions
     * to find the PREMIUM data consumption values and formats them for display.
     *
     * @param usageData The service level consumption data
     * @param msisdn The MSISDN to match against serviceId in the response
     * @return Pair of (formattedUsageString, unit), or null if the MSISDN is null or empty
     */
    private fun findLineUsageText(
        usageData: SefCareLineUsageData,
        msisdn: String?
    ): Pair<String?, String?>? {
        // A null or empty msisdn returns null rather than a pair. Callers treat a null result and
        // a null first value the same way.
        if (msisdn.isNullOrEmpty()) {
            return null
        }

        // Only the first service whose serviceId equals the msisdn is used; any later duplicates
        // are ignored.
        val serviceData = usageData.serviceLevelConsumptionDetail
            ?.firstOrNull { it.serviceId == msisdn }

        var lineUsage: String? = null
        var usageUnit: String? = null

        // Each level, from service to DATA group to PREMIUM consumption, takes only its first
        // match. A missing level leaves both values null and yields Pair(null, null).
        serviceData?.let { service ->
            val dataGroup = service.consumptionGroups
                ?.firstOrNull { it.type == "DATA" }

            dataGroup?.let { group ->
                val dataConsumption = group.consumptions
                    ?.firstOrNull { it.type == "PREMIUM" }

                dataConsumption?.let { consumption ->
                    val usedPart = "${consumption.usedValue?.formatNumber()}${consumption.unit}"

                    // Unlimited plans show the localized "unlimited" string in place of a number,
                    // which buildDataUsageParams later reports as max_data -1 when it is all
                    // letters.
                    val maxPart = if (consumption.isUnLimited == true) {
                        languageService.getFormattedString(R.string.commons_unlimited)
                    } else {
                        "${consumption.maxValue?.formatNumber()}${consumption.unit}"
                    }
                    // The " / " separator is what buildDataUsageParams splits on to recover the
                    // used and maximum values.
                    lineUsage = "$usedPart / $maxPart"
                    usageUnit = consumption.unit
                }
            }
        }
        // Returns a pair even when nothing matched, with both values null in that case.
        return Pair(lineUsage, usageUnit)
    }

    /**
     * Starts the requests as independent coroutines, so they can finish in any order.
     */
    private fun refreshLineData(isPullToRefresh: Boolean) {
        // Clears the previous usage before the new request, so a stale response is not merged into
        // the new line list.
        lineUsageData = null
        viewModelScope.launch {
            hitLineListApi(isPullToRefresh)
        }
        viewModelScope.launch {
            hitLineUsageApiRequest()
        }
        // The upgrade request is made only when sectionInit found the strip enabled; otherwise
        // eligibility is left as it was.
        if (state.value.upgradePhoneStripEnable == true) {
            viewModelScope.launch { getUpgradeLineSelectorDetails() }
        }
    }

    /**
     * Takes msisdns from the people cards only, keeping nulls and order; an empty people list
     * gives an empty list.
     */
    internal fun collectMsisdns(): ArrayList<String?> {
        return ArrayList(
            state.value.peopleList.map { it.msisdn }
        )
    }

    /**
     * Maps LOA2 and LOA3 to "Authenticated Home" and LOA1 to "Unauthenticated Home". LOA0,
     * MSISDN_ONLY and any other code give an empty label, which analytics then sends as the
     * status.
     */
    private fun getAuthStatusLabel(): String {
        val level = authServiceProvider.getAuthLevel()
        return when (level) {
            AuthorizationLevels.LOA2.code,
            AuthorizationLevels.LOA3.code -> "Authenticated Home"

            AuthorizationLevels.LOA1.code -> "Unauthenticated Home"
            else -> ""
        }
    }

    /**
     * Sends users at LOA1, LOA0 or MSISDN_ONLY to the welcome route instead of running the action.
     * Any other level, including codes not listed here, runs the action.
     */
    private fun runIfAuthorized(action: () -> Unit) {
        val authLevel =
            authServiceProvider.getAuthLevel()
        if (authLevel == AuthorizationLevels.LOA1.code || authLevel == AuthorizationLevels.LOA0.code || authLevel == AuthorizationLevels.MSISDN_ONLY.code) {
            navigationManager.handleUrl(
                Route.Onboarding.buildWelcomeRoute()
            )
            return
        }
        action()
    }

    /**
     * Logs the button press on the contact-permission sheet. An unrecognised source logs nothing.
     */
    private fun trackContactPermissionPrompt(eventSource: String) {
        when (eventSource) {
            "from_dont_show_this_again" -> {
                val authtype = getAuthStatusLabel()
                val clickMap = mapOf("model_name" to "Personalize Your Account", "click_to_action" to "1")
                trackAnalyticsEventWithDefaults(this, "Multiple Deny Don't Show This Again",
                    attributes = MQTTAttribute(pageName = "Button Click", name = "Don't Show This Again", loggingData = clickMap),
                    pageName = "Home", loginState = authtype)
            }
            "from_not_now" -> {
                val authtype = getAuthStatusLabel()
                val clickMap = mapOf("model_name" to "Personalize Your Account", "click_to_action" to "1")
                trackAnalyticsEventWithDefaults(this, "Personalize Your Account Not Now",
                    attributes = MQTTAttribute(pageName = "Button Click", name = "Not Now", loggingData = clickMap),
                    pageName = "Home", loginState = authtype)
            }
            "from_next" -> {
                val authtype = getAuthStatusLabel()
                val clickMap = mapOf("model_name" to "Personalize Your Account", "click_to_action" to "1")
                trackAnalyticsEventWithDefaults(this, "Personalize Your Account Next",
                    attributes = MQTTAttribute(pageName = "Button Click", name = "Next", loggingData = clickMap),
                    pageName = "Home", loginState = authtype)
                val modelLoadParams = mapOf(
                    "model_name" to "TLife Would Like Access To Your Contacts",
                    "modal_load" to "1"
                )
                // Logs a second event for the contact-book prompt that follows Next. It passes no
                // pageName or loginState, so it is sent with "Me" and "My Account".
                trackAnalyticsEventWithDefaults(this, "Access Of Contact Book Pending",
                    attributes = MQTTAttribute(pageName = " Popup",
                        name = "TLife Would Like Access To Your Contacts", loggingData = modelLoadParams))
            }
        }
    }

    /**
     * Only "allow" and "denied" log an event; any other value is ignored.
     */
    private fun trackContactPermissionResult(permissionResult: String) {
        if (permissionResult == "allow") {
            val authtype = getAuthStatusLabel()
            val clickMap = mapOf("model_name" to "TLife Would Like Access To Your Contacts", "click_to_action" to "1")
            trackAnalyticsEventWithDefaults(this, "Allow Access Of Contact Book",
                attributes = MQTTAttribute(pageName = "Button Click", name = "Allow", loggingData = clickMap),
                pageName = "Home", loginState = authtype)
        } else if (permissionResult == "denied") {
            val authtype = getAuthStatusLabel()
            val clickMap = mapOf("model_name" to "TLife Would Like Access To Your Contacts", "click_to_action" to "1")
            trackAnalyticsEventWithDefaults(this, "Don't Allow Access Of Contact Book",
                attributes = MQTTAttribute(pageName = "Button Click", name = "Don't", loggingData = clickMap),
                pageName = "Home", loginState = authtype)
        }
    }

    /**
     * Every event is sent with the subsection "Me" and page level 2. pageName and loginState
     * replace the pageSection and status set in the attributes, while the attributes' own
     * screenName is kept beside the separate screenName argument.
     */
    private fun trackAnalyticsEvent(
        eventName: String,
        attributes: MQTTAttribute,
        screenName: String,
        pageName: String,
        loginState: String
    ) =
        analyticsManager.logMqttEvent(
            MQTTAnalyticInfo(
                "Event Attribute",
                screenName,
                eventName,
                attributes.copy(
                    pageSection = pageName,
                    subSection = "Me",
                    pageLevel = 2,
                    status = loginState
                )
            )
        )

    /**
     * Navigation events are logged right after runIfAuthorized returns, so a click is tracked even
     * when the user was sent to the welcome route instead.
     */
    override fun onEvent(event: SelfCareMeTabSectionEvents) {
        when (event) {
            is SelfCareMeTabSectionEvents.NavigateToPlansListScreen -> {
                // The plan-list event sets its own attribute screenName "User Details", while the
                // event-level screen name falls back to "Me".
                runIfAuthorized(OnEventPlanListNavigation(this))
                trackAnalyticsEventWithDefaults(this, "Access User Plans Click",
                    attributes = MQTTAttribute(pageName = "Button Click", name = "See Plans",
                        screenName = "User Details"))
            }

            // Marks loading and asks the dynamic cards to reload, then reruns the same refresh
            // used at start-up with isPullToRefresh true.
            SelfCareMeTabSectionEvents.OnPullToRefresh -> {
                updateState { pullToRefreshStarted(it) }
                refreshLineData(isPullToRefresh = true)
            }

            is SelfCareMeTabSectionEvents.NavigateToUsageDetailScreen -> {
                val device = event.device

                // The CMS config URL for the current language is preferred; the built-in deeplink
                // is used when any part of that config path is null.
                val isEnglish = selfCareUtils.isEnglishLanguage()
                val lineUsageDeeplink = selfCareUtils.selfCareDeeplink

                // Unlike the other navigation events here, this one does not go through
                // runIfAuthorized.
                val url = if (isEnglish) {
                    val cmsRepository = selfCareUtils.cmsRepository
                    cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls?.lineUsage?.eng
                        ?: lineUsageDeeplink.lineUsageEng
                } else {
                    val cmsRepository = selfCareUtils.cmsRepository
                    cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls?.lineUsage?.spn
                        ?: lineUsageDeeplink.lineUsageSpn
                }

                // String.replace substitutes every occurrence of the placeholder with the card's
                // msisdn.
                val finalUrl = url.replace("msisdn_placeholder", device.msisdn)

                navigationManager.handleUrl(finalUrl)

                // People cards log one event. Device cards log by line type, and types not listed
                // below log nothing.
                if (event.cardType == MeTabSectionCardType.PEOPLE) {
                    val modelAttributes = buildDataUsageParams(device)
                    trackAnalyticsEventWithDefaults(this, "Line Data Used Details Click",
                        attributes = MQTTAttribute(pageName = "Button Click", name = "Data Used",
                            screenName = "Line Details", loggingData = modelAttributes))
                } else {
                    when (device.lineType) {
                        SelfCareUILineType.PHONE,
                        SelfCareUILineType.TABLET -> {
                            val modelAttributes = buildDataUsageParams(device)
                            trackAnalyticsEventWithDefaults(this, "Device Data Used Details Click",
                                attributes = MQTTAttribute(pageName = "Button Click", name = "Data Used",
                                    screenName = "Device", loggingData = modelAttributes),
                                screenName = "Drive", pageName = null, loginState = null)
                        }

                        // Gateway events add the device name and description (empty when null) to
                        // the usage numbers. On a duplicate key the usage map wins, since it is on
                        // the right of +.
                        SelfCareUILineType.HSI -> {
                            val model_name = device.name
                            val model_number = device.desc ?: ""
                            val modelAttributes = mapOf("model_name" to model_name, "model_number" to model_number)
                            val allModelAttributes = buildDataUsageParams(device)
                            val combinedAttributes = modelAttributes + allModelAttributes
                            trackAnalyticsEventWithDefaults(this, "Manage Gateway Data Used Click",
                                attributes = MQTTAttribute(pageName = "Button Click", name = "Data Used",
                                    screenName = "Gateway", loggingData = combinedAttributes),
                                screenName = "HSI", pageName = null, loginState = null )
                        }

                        SelfCareUILineType.OTHER -> {
                            val modelAttributes = buildDataUsageParams(device)
                            trackAnalyticsEventWithDefaults(this, "Digit Data Used Details Click",
                                attributes = MQTTAttribute(pageName = "Button Click", name = "Data Used",
                                    screenName = "Line Details", loggingData = modelAttributes))
                        }
                        else -> {}
                    }
                }
            }

            is SelfCareMeTabSectionEvents.NavigateToDeviceListScreen -> {
                // Manage All logs a different event name and screen for people and device cards.
                runIfAuthorized(OnEventDeviceListNavigation(this))
                val cardType = event.cardType
                val manageAllString = if (cardType == MeTabSectionCardType.PEOPLE) {
                    "People Plan Details"
                } else {
                    "Things"
                }
                trackAnalyticsEventWithDefaults(this, if (cardType == MeTabSectionCardType.PEOPLE) "Manage All People Click" else "Manage All Device Click",
                    attributes = MQTTAttribute(pageName = "Button Click", name = "Manage All",
                        screenName = manageAllString))
            }
            is SelfCareMeTabSectionEvents.NavigateToLineDetailScreen -> {
                // The event itself is handed to the navigation action so it can use the tapped
                // card.
                runIfAuthorized(OnEventLineDetailNavigation(this, event))
                val isUpgradeAvailable = event.isUpgradeAvailable
                // The upgrade flag from the event chooses the logged button name and is also sent
                // as upgrade_available for people cards.
                val clickToAction = if (isUpgradeAvailable) "Device Details - Upgrade Available" else "Device Details"
                if (event.cardType == MeTabSectionCardType.PEOPLE) {
                    val authtype = getAuthStatusLabel()
                    val clickMap = mapOf("click_to_action" to "1", "upgrade_available" to isUpgradeAvailable)
                    trackAnalyticsEventWithDefaults(this, "Users Line Card Details Click",
                        attributes = MQTTAttribute(pageName = "Button Click", name = clickToAction,
                            screenName = "Device Details", loggingData = clickMap),
                        screenName = null, pageName = "Home", loginState = authtype)
                } else {
                    val device = event.device
                    // Trackers, car trackers and kids watches share one event that records the
                    // line type. Every type not named, including OTHER, logs the usage-number
                    // event.
                    when (device.lineType) {
                        SelfCareUILineType.PHONE,
                        SelfCareUILineType.TABLET -> {
                            trackAnalyticsEventWithDefaults(this, "User Manage Device Details Click",
                                attributes = MQTTAttribute(pageName = "Button Click", name = "Device Details",
                                    screenName = "Device"),
                                screenName = "Drive", pageName = null, loginState = null)
                        }
                        SelfCareUILineType.HSI -> {
                            val model_name = device.name
                            val model_number = device.desc ?: ""
                            val modelAttributes = mapOf("model_name" to model_name, "model_number" to model_number)
                            trackAnalyticsEventWithDefaults(this, "Manage Gateway Click",
                                attributes = MQTTAttribute(pageName = "Button Click", name = "Gateway Details",
                                    screenName = "Things", loggingData = modelAttributes),
                                screenName = "HSI", pageName = null, loginState = null)
                        }
                        SelfCareUILineType.TRACKER, SelfCareUILineType.CAR_TRACKER, SelfCareUILineType.KIDS_WATCH -> {
                            val syncupDetaisl = mapOf("thing_type" to device.lineType.toString())
                            trackAnalyticsEventWithDefaults(this, "User Manage Syncup Details Click",
                                attributes = MQTTAttribute(pageName = "Button Click", name = "Syncup Details",
                                    screenName = "Syncup", loggingData = syncupDetaisl),
                                screenName = "Syncup", pageName = null, loginState = null)
                        }
                        else -> {
                            val modelAttributes = buildDataUsageParams(device)
                            trackAnalyticsEventWithDefaults(this, "Users Digit Data Card Details Click",
                                attributes = MQTTAttribute(pageName = "Button Click", name = "Digit Details",
                                    screenName = "Digit Details", loggingData = modelAttributes))
                        }
                    }
                }
            }

            // Clears the reload request set by pull-to-refresh once the dynamic cards report they
            // have reloaded.
            SelfCareMeTabSectionEvents.DynamicCardsRefreshComplete -> {
                updateState { dynamicCardsRefreshedAction(it) }
            }

            // The launched coroutine and the tracking below do not wait for each other; tracking
            // runs right away.
            SelfCareMeTabSectionEvents.OnNextOnAskForContactPermissionBSClick -> {
                viewModelScope.launch {
                    onEvent8()
                }
                trackContactPermissionPrompt("from_next")
            }

            SelfCareMeTabSectionEvents.OnNotNowOnAskForContactPermissionBSClick,
            SelfCareMeTabSectionEvents.DismissAskForContactPermissionBS -> {
                // Not Now and dismissing the sheet are handled the same way. Each increments the
                // stored login-attempt count by one and is logged as Not Now.
                loginPreference.setLoginAttempts(loginPreference.getLoginAttempts() + 1)
                updateState { contactPermissionNotNowAction(it) }
                trackContactPermissionPrompt("from_not_now")
            }

            SelfCareMeTabSectionEvents.OnDoNotShowAgainOnAskForContactPermissionBSClick -> {
                // Clears the login preference's credentials, hides the sheet and logs the "don't
                // show again" press.
                loginPreference.clearCredentials()
                updateState { doNotShowAgainAction(it) }
                trackContactPermissionPrompt("from_dont_show_this_again")
            }

            // Only hides the sheet; no count changes and nothing is logged.
            SelfCareMeTabSectionEvents.OnCloseOnAskForContactPermissionBSClick -> {
                updateState { closePermissionSheetAction(it) }
            }

            SelfCareMeTabSectionEvents.OnReadContactsPermissionDeniedPermanently -> {
                // Permanent and ordinary denial are both logged as "denied".
                updateState(SelfCareMeTabSectionViewModelOnEvent9)
                trackContactPermissionResult("denied")
            }

            SelfCareMeTabSectionEvents.OnReadContactsPermissionDenied -> {
                updateState { contactDeniedAction(it) }
                trackContactPermissionResult("denied")
            }

            // After hiding the sheet and clearing the twice-denied flag, contacts are updated for
            // the people-card numbers.
            SelfCareMeTabSectionEvents.OnReadContactsPermissionGranted -> {
                updateState { contactGrantedAction(it) }
                updatePhoneContacts(collectMsisdns())
                trackContactPermissionResult("allow")
            }

            is SelfCareMeTabSectionEvents.CheckReadContactsPermission -> {
                // Updates contacts only when the repository reports it is synced; otherwise the
                // event does nothing.
                if (contactsRepository.isSynced()) {
                    updatePhoneContacts(collectMsisdns())
                }
            }

            is SelfCareMeTabSectionEvents.OnLineImpression -> {
                // Calls trackAnalyticsEvent directly, so no defaults apply and the screen name is
                // "Account Overview".
                val authtype = getAuthStatusLabel()
                val isUpgradeAvailable = event.isUpgradeAvailable
                val linetype = if (isUpgradeAvailable) "Upgrade Available" else "Upgrade Not Available"
                val loggingData = mapOf("upgrade_available" to isUpgradeAvailable,
                    "component_name" to " People Card", "pageAlert" to "1", "component_view" to "1")
                trackAnalyticsEvent("Manage Screen Phone Line Impression",
                    MQTTAttribute(pageName = "Impression", name = linetype, screenName = "Line Details", loggingData = loggingData),
                    pageName = "Home", screenName = "Account Overview", loginState = authtype)
            }
        }
    }

    /**
     * The reducers below are pure copies of the state; the four that follow markInitialized's
     * neighbours only hide the permission sheet.
     */
    private fun sectionInit(state: SelfCareMETabSectionState) =
        state.copy(isLoading = true, upgradePhoneStripEnable = selfCareUtils.shouldShowUpgradeEligibleStrip())

    /**
     * Clears the first-load flag only; isLoading is left as it is.
     */
    private fun markInitialized(state: SelfCareMETabSectionState) = state.copy(isLoadingFirstTime = false)

    private fun pullToRefreshStarted(state: SelfCareMETabSectionState) =
        state.copy(isLoading = true, reloadDynamicCards = true)

    private fun dynamicCardsRefreshedAction(state: SelfCareMETabSectionState) = state.copy(reloadDynamicCards = false)

    private fun contactPermissionNotNowAction(state: SelfCareMETabSectionState) =
        state.copy(isAskForContactPermissionBSVisible = false)

    private fun doNotShowAgainAction(state: SelfCareMETabSectionState) =
        state.copy(isAskForContactPermissionBSVisible = false)

    private fun closePermissionSheetAction(state: SelfCareMETabSectionState) =
        state.copy(isAskForContactPermissionBSVisible = false)

    private fun contactDeniedAction(state: SelfCareMETabSectionState) =
        state.copy(isAskForContactPermissionBSVisible = false)

    /**
     * The only reducer that also clears showBSForTwiceDeniedPermission.
     */
    private fun contactGrantedAction(state: SelfCareMETabSectionState) =
        state.copy(isAskForContactPermissionBSVisible = false, showBSForTwiceDeniedPermission = false)

    /**
     * Returns at once; the update runs in viewModelScope and is cancelled if the view model is
     * cleared first.
     */
    internal fun updatePhoneContacts(phoneNumberList: ArrayList<String?>) {
        viewModelScope.launch {
            updatePhoneContactsAsync(phoneNumberList)
        }
    }

    /**
     * Unregisters before the base class clears, matching the register in init; otherwise the
     * default bus would keep a reference to this view model.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread. Because the parameter
     * type is Any, every event posted to the default bus arrives here. Login success and the
     * "syncup_profile_delete_event" string, compared with equals, each start a normal refresh; all
     * other events are ignored.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> refreshLineData(isPullToRefresh = false)
            is LoginEvent.OnLoginFailure -> { /* no-op */ }
            "syncup_profile_delete_event" -> refreshLineData(isPullToRefresh = false)
        }
    }

    /**
     * The arguments are positional, so their order must match SelfCareMETabSectionState's
     * constructor. The last one is the only numeric value, set to 0.
     */
    override fun createInitialState(): SelfCareMETabSectionState {
        return SelfCareMETabSectionState(
            false,
            false,
            false,
            emptyList(),
            false,
            emptyList(),
            false,
            false,
            false,
            null,
            false,
            false,
            false,
            false,
            false,
            false,
            0
        )
    }
}
