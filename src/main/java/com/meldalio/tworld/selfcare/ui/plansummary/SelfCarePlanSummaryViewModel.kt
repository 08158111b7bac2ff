/*
 * Backs the plan summary screen. It reads a plan identifier from saved navigation state, loads the
 * plan summary and then the plan's device lines, and publishes the results through the base
 * class's state with updateState. Device cards are then enriched in two separate passes: one adds
 * names and images from the contacts repository, the other adds upgrade eligibility from a flow of
 * eligible lines. Each pass rebuilds the device list from the latest state, so neither pass loses
 * the other's fields. UI events arrive in onEvent, which navigates to a route or a
 * language-specific URL and logs an analytics event through trackEvent, which adds shared page
 * attributes to every event.
 */
package com.meldalio.tworld.selfcare.ui.plansummary

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.data.SelfCareWebWrappedUrls
import com.meldalio.tworld.metab.reusable.BenefitsImplReusable
import com.meldalio.tworld.metabinterface.reusable.BenefitsDetailReusable
import com.meldalio.tworld.selfcare.base.SelfCareBaseViewModel
import com.meldalio.tworld.selfcare.ui.devices.SelfCareDevicesWidgetImpl
import com.meldalio.tworld.selfcare.usecase.SelfCareLineListUseCase
import com.meldalio.tworld.selfcare.usecase.SelfCarePlanSummaryUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareDevicesWidgets
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.selfcareinterface.SelfCareContactsUtils
import com.meldalio.tworld.selfcareinterface.SelfCareDeeplink
import com.meldalio.tworld.selfcareinterface.model.local.PlanSummaryUIData
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.selfcareinterface.model.remote.PlanSummaryApiRequest
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.meldalio.tworld.twcoreinterface.model.Contacts
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.utils.UserProfileAccountHolderType
import com.pelvimex.userprofileinterface.utils.getAccountHolderType
import com.valsaro.commerce2.shared.usecase.lineselector.GetUpgradeEligibleLinesUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
internal class SelfCarePlanSummaryViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val planSummaryUseCase: SelfCarePlanSummaryUseCase,
    private val lineListUseCase: SelfCareLineListUseCase,
    private val selfCareUtils: SelfCareCMSUtils,
    private val authServiceProvider: AuthServiceProvider,
    private val analyticsManager: TWAnalyticManager,
    benefitsImplReusable: BenefitsImplReusable,
    private val contactsRepository: ContactsRepository,
    private val upgradeEligibleLinesUseCase: GetUpgradeEligibleLinesUseCase,
    devicesWidgetImpl: SelfCareDevicesWidgetImpl,
) : SelfCareBaseViewModel<SelfCarePlanSummaryEvents, SelfCarePlanSummaryState>(analyticsHelper) {

    /**
     * These two properties take the concrete implementations injected in the constructor and
     * expose them to the screen under interface types.
     */
    val benefitsDetailReusable: BenefitsDetailReusable = benefitsImplReusable
    val devicesWidgets: ISelfCareDevicesWidgets = devicesWidgetImpl
    /**
     * The identifier comes from the "plan_soc" navigation argument. When it is absent, neither
     * init nor a pull-to-refresh starts any load.
     */
    private val planSoc: String? = savedStateHandle["plan_soc"]
    /**
     * Holds the last list returned by saveContacts. It is written from the coroutine launched in
     * getLinesData and read inside the synchronized merge there.
     */
    @Volatile
    private var contacts: List<Contacts>? = null

    init {
        // This runs in its own coroutine, so isPAHUser may be set before or after the plan data
        // arrives. It becomes true only when a cached profile exists and its holder type is PAH; a
        // null profile leaves it false.
        viewModelScope.launch {
            val userData = authServiceProvider.getCachedUserProfile()
            updateState {
                copy(isPAHUser = userData?.getAccountHolderType() == UserProfileAccountHolderType.PAH)
            }
        }
        // The strip flag is set synchronously, so it is already in state when the loading
        // coroutine below checks it after both fetches.
        updateState {
            copy(
                upgradePhoneStripEnable = selfCareUtils.shouldShowUpgradeEligibleStrip()
            )
        }

        if (planSoc != null) {
            // The summary and the lines are fetched one after the other with hard refresh off, so
            // the use cases may answer from cache. The device list is therefore in state before
            // the upgrade flow is subscribed.
            viewModelScope.launch {
                getPlanSummary(planSoc, false)
                getLinesData(planSoc, false)
                if (state.value.upgradePhoneStripEnable == true) {
                    getUpgradeLineSelectorDetails()
                }
            }
        }
    }

    /**
     * Fetches the device cards for the plan. On success it publishes them, decides EIP widget
     * visibility, starts contact enrichment in a child coroutine, applies any upgrade eligibility
     * already loaded and logs the screen view. Any non-success result clears devices and sets
     * isDevicesError.
     */
    private suspend fun getLinesData(planSoc: String, isHardRefresh: Boolean) {
        val devicesDataResponse = lineListUseCase.getDevicesData(
            soc = planSoc,
            isRefresh = isHardRefresh
        )
        if (devicesDataResponse is Resource.Success) {
            // A null payload is allowed and leaves devices null.
            val devicesData = devicesDataResponse.data as List<SelfCareDeviceCardData>?
            val noOfDevicesWithActiveEIP =
                devicesData?.count { it.activeEipIndicator == true }
            val eipEnableFromCms =
                selfCareUtils.cmsRepository.getConfig()?.modules?.selfcare?.planDetails?.enableEIP
                    ?: false
            // The widget shows only when the CMS flag is on and either the list is null or at
            // least one device has an active EIP. For example, three devices with none active give
            // a count of 0, so the widget is hidden; a null list gives a null count, so the widget
            // is shown if the CMS flag is on.
            val eipWidgetVisibility =
                eipEnableFromCms && (noOfDevicesWithActiveEIP == null || noOfDevicesWithActiveEIP != 0)

            updateState {
                copy(
                    loading = false,
                    areDevicesLoading = false,
                    isPullToRefreshLoading = false,
                    devices = devicesData,
                    isDevicesError = false,
                    eipWidgetVisibility = eipWidgetVisibility
                )
            }
            // The load event is logged only when the widget is actually shown.
            if (eipWidgetVisibility) {
                trackEvent(
                    "EIP Card Load",
                    MQTTAttribute(eventType = "Load", pageName = " Payment Plan"),
                    eventSection = "Financing",
                    usePlanName = true
                )
            }
            // The numbers are read from the state just published, so this is every msisdn of the
            // fetched devices in order, or an empty list when the devices are null.
            val contactsPhoneNumberList: ArrayList<String> = arrayListOf()
            state.value.devices?.forEach {
                contactsPhoneNumberList.add(it.msisdn)
            }
            // The contact lookup runs in a child coroutine, so getLinesData continues to upgrade
            // mapping and analytics without waiting. The contact merge can therefore land after
            // the eligibility merge.
            viewModelScope.launch {

                contacts = contactsRepository.saveContacts(contactsPhoneNumberList)

                // This locks the view model instance, the same monitor used by the @Synchronized
                // mapUpgradeEligibleData. The two read-copy-write passes over devices therefore
                // cannot interleave, and each starts from the latest state.value.devices.
                synchronized(this@SelfCarePlanSummaryViewModel) {
                    if (contacts?.isNotEmpty() == true) {
                        contacts?.let { contactsList ->
                            val devicesWithContactData: ArrayList<SelfCareDeviceCardData> = arrayListOf()
                            state.value.devices?.forEach { device ->
                                val matchedContact = contactsList.find {
                                    // A contact matches only when the device belongs to a people
                                    // section and the phone numbers are equal; the first such
                                    // contact wins.
                                    SelfCareContactsUtils.isPeopleSection(device.sectionType) &&
                                            it.phoneNumber == device.msisdn
                                }

                                if (matchedContact != null) {
                                    // The contact's name replaces the device name only when it is
                                    // non-null, but imageBitmap is always set to the contact's
                                    // bitmap, even when that is null.
                                    devicesWithContactData.add(
                                        device.copy(
                                            name = matchedContact.name
                                                ?: device.name,
                                            imageBitmap = matchedContact.bitmap
                                            )
                                    )
                                } else {
                                    // Unmatched devices are kept, so the list keeps its original
                                    // length and order.
                                    devicesWithContactData.add(
                                        device.copy()
                                    )
                                }
                            }
                            updateState { copy(devices = devicesWithContactData) }
                        }
                    }
                }
            }
            // Merges eligibility now if upgrade lines are already in state; otherwise this returns
            // at once and the flow collector merges later.
            mapUpgradeEligibleData()
            // Counts devices whose isUpgradeEligible is true, treating null as false. It reflects
            // only the eligibility merged so far and is null when devices are null.
            val upgradeCount = state.value.devices?.count { it.isUpgradeEligible ?: false }
            trackEvent(
                eventName = "User Plan Details Screen",
                eventAttributes = MQTTAttribute(
                    eventType = "Screen",
                    pageName = "Plan Details",
                    loggingData = mapOf(
                        "upgrade_count" to upgradeCount
                    )
                ),
                usePlanName = true
            )
        } else {
            // handle error showing completed as of now
            updateState {
                copy(
                    loading = false,
                    areDevicesLoading = false,
                    isPullToRefreshLoading = false,
                    devices = null,
                    isDevicesError = true
                )
            }
        }
    }

    /**
     * Builds the request from the plan identifier and passes the refresh flag as forceRefresh.
     * Success stores the summary but leaves areDevicesLoading to getLinesData. Any other result
     * logs an error event and clears both summary and devices. Callers still run getLinesData
     * afterward, so the devices may be filled again while isCompleteScreenError stays true.
     */
    private suspend fun getPlanSummary(planSoc: String, isHardRefresh: Boolean) {
        val requestBody = PlanSummaryApiRequest(planSoc)
        val planSummaryResponse = planSummaryUseCase.getPlanSummaryData(
            request = requestBody,
            forceRefresh = isHardRefresh
        )
        if (planSummaryResponse is Resource.Success) {
            updateState {
                copy(
                    loading = false,
                    isPullToRefreshLoading = false,
                    planSummaryData = planSummaryResponse.data as PlanSummaryUIData?,
                    isCompleteScreenError = false
                )
            }
        } else {
            // The error event uses the "Me" category and omits the plan name, which would be empty
            // at this point anyway.
            trackEvent(
                eventName = "Unable To Connect Plan Details Error",
                eventAttributes = MQTTAttribute(
                    eventType = "Error",
                    clickName = "Unable To Connect",
                    pageName = "Device Info Unavailable",
                    loggingData = mapOf(
                        "error" to "1"
                    )
                ),
                eventCategory = "Me",
                eventSection = "People Plan Details"
            )
            // handle error showing completed as of now
            updateState {
                copy(
                    loading = false,
                    areDevicesLoading = false,
                    isPullToRefreshLoading = false,
                    planSummaryData = null,
                    devices = null,
                    isCompleteScreenError = true
                )
            }
        }
    }

    /**
     * Both loading flags start true, so the screen shows loading until the first responses arrive;
     * all data starts null and every other flag false.
     */
    override fun createInitialState(): SelfCarePlanSummaryState {
        return SelfCarePlanSummaryState(
            loading = true,
            areDevicesLoading = true,
            isPullToRefreshLoading = false,
            planSummaryData = null,
            devices = null,
            isCompleteScreenError = false,
            isDevicesError = false,
            isPAHUser = false,
            eipWidgetVisibility = false,
            upgradePhoneStripEnable = false,
            upgradePhoneStripLinesData = null
        )
    }

    override fun onEvent(event: SelfCarePlanSummaryEvents) {
        when (event) {
            is SelfCarePlanSummaryEvents.OnDeviceClicked -> {
                // Navigation happens first; the click is logged afterward with the device's own
                // plan name.
                navigationManager.navigateToRoute(Route.SelfCare.buildDeviceDetailsRoute(event.deviceData.msisdn))
                // Resolved from the current auth level; see getAuthScreenName.
                val page = getAuthScreenName()
                val componentName =
                    if (event.isUpgradeAvailable) "Device Line Details - Upgrade Available" else "Device Line Details"
                val loggingData = mapOf(
                    "click_to_action" to "1",
                    "upgrade_available" to event.isUpgradeAvailable,
                    "plan_name" to event.deviceData.planName
                )
                trackEvent(
                    eventName = "Explore Line Details Click",
                    eventAttributes = MQTTAttribute(
                        eventType = "Button Click",
                        pageName = componentName,
                        loggingData = loggingData
                    ),
                    eventPage = page,
                    usePlanName = true
                )
            }

            // All three loading flags are raised before the reload, and both fetches bypass the
            // cache. Each refresh that passes the strip check launches another collection of the
            // upgrade flow.
            SelfCarePlanSummaryEvents.OnPulledToRefresh -> {
                updateState { copy(loading = true, areDevicesLoading = true, isPullToRefreshLoading = true) }
                if (planSoc != null) {
                    viewModelScope.launch {
                        getPlanSummary(planSoc, true)
                        getLinesData(planSoc, true)
                        if (state.value.upgradePhoneStripEnable == true) {
                            getUpgradeLineSelectorDetails()
                        }
                    }
                }
            }

            SelfCarePlanSummaryEvents.OnExplorePlansClicked -> {
                val isEnglish = selfCareUtils.isEnglishLanguage()
                val deeplinkList: SelfCareDeeplink = selfCareUtils.selfCareDeeplink
                val webwrappedurlListCMS: SelfCareWebWrappedUrls? =
                    selfCareUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls
                // The URL selection here and in the next three branches follows one pattern. The
                // CMS web-wrapped URL for the current language is used when present, and the local
                // deeplink is the fallback. English selects the eng variant; any other language
                // selects spn.
                val explorePlanDeeplink = if (isEnglish) {
                    webwrappedurlListCMS?.explorePlans?.eng ?: deeplinkList.explorePlansDeeplink
                } else {
                    webwrappedurlListCMS?.explorePlans?.spn ?: deeplinkList.explorePlansSpn
                }
                navigationManager.handleUrl(explorePlanDeeplink)

                trackEvent(
                    eventName = "User Explore Plan Click",
                    eventAttributes = MQTTAttribute(
                        eventType = "Button Click",
                        pageName = "Explore Plans"
                    ),
                    usePlanName = true
                )
            }

            // This resolves the full plan details URL with the same CMS-then-deeplink fallback.
            SelfCarePlanSummaryEvents.OnViewDetailsClicked -> {
                val isEnglish = selfCareUtils.isEnglishLanguage()
                val deeplinkList: SelfCareDeeplink = selfCareUtils.selfCareDeeplink
                val webwrappedurlListCMS: SelfCareWebWrappedUrls? =
                    selfCareUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls
                val viewFullPlanDetailsDeeplink = if (isEnglish) {
                    webwrappedurlListCMS?.planFullDetails?.eng
                        ?: deeplinkList.viewFullPlanDetailsDeeplink
                } else {
                    webwrappedurlListCMS?.planFullDetails?.spn
                        ?: deeplinkList.viewFullPlanDetailsSpn
                }
                navigationManager.handleUrl(viewFullPlanDetailsDeeplink)

                trackEvent(
                    eventName = "View Full Plan Details Click",
                    eventAttributes = MQTTAttribute(
                        eventType = "Button Click",
                        pageName = "View Full Details"
                    ),
                    usePlanName = true
                )
            }

            // This resolves the monthly payments URL with the same fallback.
            SelfCarePlanSummaryEvents.OnMonthlyPaymentsClicked -> {
                val isEnglish = selfCareUtils.isEnglishLanguage()
                val deeplinkList: SelfCareDeeplink = selfCareUtils.selfCareDeeplink
                val webwrappedurlListCMS: SelfCareWebWrappedUrls? =
                    selfCareUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls
                val montlyPaymentsDeeplink = if (isEnglish) {
                    webwrappedurlListCMS?.montlyPaymentsDeeplink?.eng
                        ?: deeplinkList.montlyPaymentsDeeplink
                } else {
                    webwrappedurlListCMS?.montlyPaymentsDeeplink?.spn
                        ?: deeplinkList.montlyPaymentsDeeplinkSpn
                }
                navigationManager.handleUrl(montlyPaymentsDeeplink)
                // This is logged as an EIP card click in the Financing section, pairing with the
                // EIP load event in getLinesData.
                trackEvent(
                    eventName = "EIP Card Click",
                    eventAttributes = MQTTAttribute(
                        eventType = "Button Click",
                        pageName = " View monthly payments for all devices and accessories",
                        loggingData = mapOf(
                            "click_to_action" to "1"
                        )
                    ),
                    eventSection = "Financing",
                    usePlanName = true
                )
            }

            // Manage add-ons is logged under the "See All Benefits Click" event name.
            SelfCarePlanSummaryEvents.OnManageAddOnsClicked -> {
                val isEnglish = selfCareUtils.isEnglishLanguage()
                val deeplinkList: SelfCareDeeplink = selfCareUtils.selfCareDeeplink
                val webwrappedurlListCMS: SelfCareWebWrappedUrls? =
                    selfCareUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls
                val manageAddDeeplink = if (isEnglish) {
                    webwrappedurlListCMS?.planDetailsManageAddOn?.eng
                        ?: deeplinkList.manageAddOnDeeplink
                } else {
                    webwrappedurlListCMS?.planDetailsManageAddOn?.spn
                        ?: deeplinkList.manageAddOnDeeplinkSpn
                }
                navigationManager.handleUrl(manageAddDeeplink)

                trackEvent(
                    eventName = "See All Benefits Click",
                    eventAttributes = MQTTAttribute(
                        eventType = "Button Click",
                        pageName = "Manage"
                    ),
                    usePlanName = true
                )
            }

            is SelfCarePlanSummaryEvents.OnPlanSummaryLineImpression -> {
                // The impression event sets its own section and page but does not add the plan
                // name.
                val pageName =
                    if (event.isUpgradeAvailable) "Upgrade Available" else "Phone line"
                val page = getAuthScreenName()
                val loggingData = mapOf(
                    "component_name" to "Phones Card",
                    "page_alert" to "1",
                    "upgrade_available" to event.isUpgradeAvailable,
                    "component_view" to "1"
                )

                trackEvent(
                    eventName = "Plan Details Phone Line Impression",
                    eventAttributes = MQTTAttribute(
                        eventType = "Impression",
                        pageName = pageName,
                        loggingData = loggingData
                    ),
                    eventSection = "People Plan Details",
                    eventPage = page
                )
            }
        }
    }

    /**
     * Every event gets a fixed click category, click section and page level. The page section
     * defaults to "Plan Details", the click page to "My Account" and the category to "Account
     * Overview". Events logged before the summary loads carry an empty plan name.
     */
    private fun trackEvent(
        eventName: String,
        eventAttributes: MQTTAttribute,
        eventCategory: String? = null,
        eventSection: String? = null,
        eventPage: String? = null,
        usePlanName: Boolean = false,
    ) {
        // With usePlanName the plan name is added to the attribute's own logging data
        val attributes = eventAttributes.copy(
            clickCategory = "Plan Details",
            clickSection = "Me",
            pageLevel = 2,
            pageSection = eventSection ?: "Plan Details",
            clickPage = eventPage ?: "My Account",
            loggingData = if (usePlanName) {
                // A null map becomes empty before the merge. Because the right side of + wins, a
                // plan_name already present is replaced: the summary's name overwrites the device
                // plan name that OnDeviceClicked supplies.
                eventAttributes.loggingData.orEmpty() +
                    mapOf("plan_name" to state.value.planSummaryData?.name.orEmpty())
            } else {
                eventAttributes.loggingData
            }
        )
        analyticsManager.logMqttEvent(
            MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = eventCategory ?: "Account Overview",
                eventAction = eventName,
                attribute = attributes
            )
        )
    }

    /**
     * LOA2 and LOA3 both map to the authenticated name, LOA1 maps to the unauthenticated one, and
     * any other level yields an empty string.
     */
    private fun getAuthScreenName(): String {
        return when (authServiceProvider.getAuthLevel()) {
            AuthorizationLevels.LOA2.code -> "Authenticated Home"
            AuthorizationLevels.LOA3.code -> "Authenticated Home"
            AuthorizationLevels.LOA1.code -> "Unauthenticated Home"
            else -> ""
        }
    }
    /**
     * Collects the eligible-lines flow in viewModelScope; collectLatest drops work for an emission
     * once a newer one arrives. Success stores the lines and merges them into devices. An error
     * clears the stored lines but does not remap, so devices keep any eligibility merged earlier.
     */
    private fun getUpgradeLineSelectorDetails() {
        viewModelScope.launch {
            upgradeEligibleLinesUseCase.observeUpgradeEligibleLines()
                .collectLatest { result ->
                    result.onSuccess { lineSelectorList ->
                        updateState {
                            copy(
                                upgradePhoneStripLinesData = lineSelectorList
                            )
                        }
                        mapUpgradeEligibleData()
                    }
                   result.onError { _->
                       updateState {
                           copy(
                               upgradePhoneStripLinesData = null
                           )
                       }
                    }
                }
        }
    }

    /**
     * Locked on the instance, shared with the contact merge in getLinesData. For each device, the
     * first line with the same phone number sets isUpgradeEligible, and that value may be null;
     * other devices are copied unchanged. For example, with devices A and B and only A listed as
     * eligible, A becomes true and B keeps its prior value.
     */
    @Synchronized
    private fun mapUpgradeEligibleData() {
        // When no lines are stored yet, this returns early and the device list is left as it is.
        if (state.value.upgradePhoneStripLinesData.isNullOrEmpty()) return
        state.value.upgradePhoneStripLinesData?.let { linesData ->
            val upgradeEligibilityList: ArrayList<SelfCareDeviceCardData> = arrayListOf()
            state.value.devices?.forEach { deviceData ->
                linesData.find {
                    it.phoneNumber == deviceData.msisdn
                }?.let {
                    upgradeEligibilityList.add(
                        deviceData
                            .copy(isUpgradeEligible = it.eligibility?.upgradeEligible)
                    )
                } ?: upgradeEligibilityList.add(
                    deviceData.copy()
                )
            }
            updateState {
                copy(
                    devices = upgradeEligibilityList
                )
            }
        }
    }
}
