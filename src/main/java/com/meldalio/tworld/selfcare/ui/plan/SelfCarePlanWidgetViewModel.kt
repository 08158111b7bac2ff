/*
 * Loads the account's plans and per-line data usage, merges them into one state for the plans
 * widget, and turns UI events into navigation and analytics. loadPlans launches two coroutines
 * without waiting on either: one fetches plans, publishes them and then asks the contacts
 * repository for matching contacts to relabel people-section devices; the other fetches line
 * usage. Each path calls mapPlanUsageData when it finishes, and that call returns early until
 * usage is present, so the usage texts are filled in by whichever path completes second.
 * lineUsageData and phoneContacts are shared between the coroutines, and the two whole-list
 * rewrites run under the ViewModel's own monitor. Every analytics event goes through trackEvent,
 * which adds a fixed envelope.
 */
package com.meldalio.tworld.selfcare.ui.plan

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.selfcare.base.SelfCareBaseViewModel
import com.meldalio.tworld.selfcare.usecase.SelfCarePlanDetailsUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCarePlansWidgetInterface
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.selfcareinterface.SelfCareContactsUtils
import com.meldalio.tworld.selfcareinterface.model.local.DataUsage
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.selfcareinterface.model.remote.SefCareLineUsageData
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareConsumptionsData
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareServiceLevelConsumptionData
import com.meldalio.tworld.twcore.extensions.formatNumber
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.extensions.stripTrailingZeros
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import com.meldalio.tworld.selfcareinterface.model.local.Plan
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.meldalio.tworld.twcoreinterface.model.Contacts
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.MessageFormat
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies every dependency; only the widget implementation is exposed, as
 * planWidgetInterface, and the rest stay private.
 */
@HiltViewModel
class SelfCarePlanWidgetViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val planDetailsUseCase: SelfCarePlanDetailsUseCase,
    private val selfCareCMSUtils: SelfCareCMSUtils,
    private val selfCareRepository: ISelfCareRepository,
    private val languageService: LanguageService,
    private val analyticsManager: TWAnalyticManager,
    private val contactsRepository: ContactsRepository,
    planWidgetImpl: SelfCarePlansWidgetImpl
) :
    SelfCareBaseViewModel<SelfCarePlanWidgetEvents, SelfCarePlanWidgetState>(mAnalyticsHelper) {

    /**
     * Composables call planItem on this to draw each plan card, including the loading placeholder,
     * so the UI sees only the interface type.
     */
    val planWidgetInterface: ISelfCarePlansWidgetInterface = planWidgetImpl

    /**
     * Last successful usage response. It is null until usage arrives and is reset at the start of
     * each load, and mapPlanUsageData does nothing while it is null.
     */
    @Volatile
    private var lineUsageData: SefCareLineUsageData? = null

    /**
     * Contacts returned for the plans' numbers. They are written by the contacts coroutine and
     * read inside its synchronized block.
     */
    @Volatile
    private var phoneContacts: List<Contacts>? = null

    init {
        // Loading starts when the ViewModel is created, which matches the isLoading = true of the
        // initial state.
        loadPlans()
    }

    /**
     * Starts the plan fetch and the usage fetch independently. isHardRefresh is passed unchanged
     * to the use case and to the repository.
     */
    private fun loadPlans(isHardRefresh: Boolean = false) {
        // Clearing the previous usage keeps a plan result that arrives first from being merged
        // with old numbers.
        lineUsageData = null
        // isPullToRefreshLoading is left as the caller set it; the plan fetch clears it when it
        // ends, whether it succeeds or fails.
        updateState { it.copy(isLoading = true, isApiErrorFaced = false) }
        viewModelScope.launch {

            val plansResource = planDetailsUseCase.getMyAccountPlansData(isHardRefresh)
            if (plansResource is Resource.Success) {
                // The payload is cast to a nullable plan list, and a null payload is stored as an
                // empty list.
                val plansData = plansResource.data as List<Plan>?
                updateState {
                    it.copy(
                        isLoading = false,
                        isPullToRefreshLoading = false,
                        isApiErrorFaced = false,
                        plans = plansData ?: emptyList()
                    )
                }

                // If usage has already arrived it is merged now; otherwise this returns, and the
                // usage coroutine does the merge later.
                mapPlanUsageData()

                // Collects the numbers of every device across all plans, in plan order, keeping
                // duplicates.
                val allMsisdns = state.value.plans
                    .flatMap { it.devices }
                    .mapTo(ArrayList()) {
                        it.msisdn
                    }
                // A nested coroutine, so the contact lookup does not hold up the analytics below;
                // it belongs to viewModelScope and is cancelled with the ViewModel.
                viewModelScope.launch {
                    phoneContacts = contactsRepository.saveContacts(allMsisdns)
                    // Uses the same monitor as mapPlanUsageData, so the contact rewrite and the
                    // usage merge each read and replace the whole plan list without interleaving.
                    synchronized(this@SelfCarePlanWidgetViewModel) {
                        // A null or empty contacts result leaves the plans untouched.
                        if (!phoneContacts.isNullOrEmpty()) {
                            updateState {
                                // Rebuilds from the current state rather than plansData, so usage
                                // text merged in the meantime is kept.
                                it.copy(
                                    plans = state.value.plans.map { plan ->
                                        plan.copy(
                                            devices = plan.devices.map { device ->
                                                if (SelfCareContactsUtils.isPeopleSection(device.sectionType)) {
                                                    // The contact's phoneNumber must equal the msisdn
                                                    // string exactly, and the first match wins.
                                                    val contact = phoneContacts?.find {
                                                        it.phoneNumber == device.msisdn
                                                    }
                                                    if (contact != null) {
                                                        // A contact without a name keeps the device name,
                                                        // but the image is always taken from the contact's
                                                        // bitmap.
                                                        device.copy(
                                                            name = contact.name ?: device.name,
                                                            imageBitmap = contact.bitmap
                                                        )
                                                    } else {
                                                        device.copy()
                                                    }
                                                } else {
                                                    device.copy()
                                                }
                                            }
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
                // Logged once per successful load, with the count taken from the raw payload,
                // which is null when the payload was null.
                trackEvent(
                    eventName = "User Plans Overview Screen",
                    eventAttribute = MQTTAttribute(
                        eventType = "Screen",
                        eventAction = "Plans",
                        loggingData = mapOf("plans_count" to plansData?.size)
                    ),
                    tertiaryCategory = "Plans"
                )
                // Runs only for a non-null payload and logs one event per plan in state, reading
                // the usage texts as they stand now. If usage has not merged yet, the used values
                // are null and the max values are -1.
                plansData?.let {
                    state.value.plans.forEach { plan ->
                        val planName = plan.name.orEmpty()
                        val deviceCount = plan.getDevicesCount()
                        val dataUnit = plan.dataUsageUnit.orEmpty()
                        // Takes the part before the slash and strips the unit, so "3.5GB / 10GB"
                        // with unit GB gives 3.5; text that does not parse gives null.
                        val premiumUsed =
                            plan.dataUsagePremiumText?.substringBefore("/")?.replace(dataUnit, "")
                                ?.trim()?.toFloatOrNull()
                        // Gives -1 when there is no text or the part after the slash is all
                        // letters, which includes an empty remainder because all is true on an
                        // empty string. Otherwise it parses that part, so " 10GB" gives 10.
                        val premiumMax = when {
                            plan.dataUsagePremiumText?.substringAfter("/")?.trim()
                                ?.all { it.isLetter() } != false -> -1f

                            else -> plan.dataUsagePremiumText?.substringAfter("/")
                                ?.replace(dataUnit, "")?.trim()?.toFloatOrNull()
                        }
                        // Parsed the same way as the premium pair, applied to the hotspot text.
                        val hotspotUsed =
                            plan.dataUsageHotspotText?.substringBefore("/")?.replace(dataUnit, "")
                                ?.trim()?.toFloatOrNull()
                        val hotspotMax = when {
                            plan.dataUsageHotspotText?.substringAfter("/")?.trim()
                                ?.all { it.isLetter() } != false -> -1f

                            else -> plan.dataUsageHotspotText?.substringAfter("/")
                                ?.replace(dataUnit, "")?.trim()?.toFloatOrNull()
                        }

                        // The parsed numbers are logged as they are, so null and -1 reach
                        // analytics unchanged.
                        trackEvent(
                            eventName = "User Plans Details Load",
                            eventAttribute = MQTTAttribute(
                                eventType = "Load",
                                eventAction = "User Active Plan",
                                loggingData = mapOf(
                                    "plan_name" to planName,
                                    "device_count" to deviceCount,
                                    "component_view" to "1",
                                    "component_name" to "Plan Card - $planName",
                                    "data_unit" to dataUnit,
                                    "premium_data_used" to premiumUsed,
                                    "premium_max_data" to premiumMax,
                                    "hotspot_data_used" to hotspotUsed,
                                    "hotspot_max_data" to hotspotMax
                                )
                            ),
                            tertiaryCategory = "Plans"
                        )
                    }
                }

            } else {
                // On any non-success result the plan list is kept and only the flags change, which
                // makes the body show the error screen.
                updateState {
                    it.copy(
                        isLoading = false,
                        isPullToRefreshLoading = false,
                        isApiErrorFaced = true
                    )
                }
                trackEvent(
                    eventName = "Unable To Connect Plans",
                    eventAttribute = MQTTAttribute(
                        eventType = "Error",
                        label = "Unable To Connect",
                        eventAction = "Unable To Connect",
                        loggingData = mapOf("error" to "1")
                    ),
                    tertiaryCategory = "Plans"
                )

            }
        }

        // Marks usage as loading and clears its error before the usage fetch is launched.
        updateState {
            it.copy(
                isUsageApiLoading = true,
                isUsageApiErrorFaced = false
            )
        }
        viewModelScope.launch {
            val lineConsumption = selfCareRepository.getLineUsageData(isHardRefresh)
            if (lineConsumption is Resource.Success) {
                // Stored before mapping so mapPlanUsageData can read it. If the plans have not
                // arrived, the merge works on the empty or previous list, and the plan path merges
                // again later.
                lineUsageData = lineConsumption.data as SefCareLineUsageData?
                mapPlanUsageData()
                // Usage loading ends only after the merge has updated the plans.
                updateState {
                    it.copy(
                        isUsageApiLoading = false,
                        isUsageApiErrorFaced = false
                    )
                }
            } else {
                // Logs one error event per plan currently in state, so none are logged if the
                // plans have not loaded yet.
                state.value.plans.forEach { plan ->
                    // Log usage info error tracking
                    trackEvent(
                        eventName = "Data Usage Info Unavailable Error",
                        eventAttribute = MQTTAttribute(
                            eventType = "Error",
                            label = "Info Unavailable;Try Again Later",
                            eventAction = "Data Usage Info Unavailable",
                            loggingData = mapOf("error" to "1", "plan_name" to plan.name)
                        ),
                        tertiaryCategory = "People Plan Details"
                    )
                }
                // lineUsageData stays null, so mapPlanUsageData does nothing until the next load.
                updateState {
                    it.copy(
                        isUsageApiLoading = false,
                        isUsageApiErrorFaced = true
                    )
                }
            }
        }
    }

    /**
     * Rewrites every plan's premium text, hotspot text and unit from lineUsageData, under the same
     * monitor as the contact rewrite.
     */
    private fun mapPlanUsageData() {
        synchronized(this) {
            // With no usage there is nothing to merge, and the function returns while still inside
            // the lock.
            val usageData = lineUsageData ?: return
            val plans = state.value.plans
            val allDevices = plans.flatMapTo(ArrayList<SelfCareDeviceCardData>()) { it.devices }
            // The pair is destructured hotspot first and premium second, matching the order
            // buildUsageMaps returns.
            val (hotspotMap: HashMap<String, DataUsage>, premiumMap: HashMap<String, DataUsage>) = buildUsageMaps(
                allDevices, usageData.serviceLevelConsumptionDetail
            )
            updateState {
                it.copy(plans = plans.map { plan ->
                    val devices = plan.devices
                    val premiumList = ArrayList<DataUsage>()
                    val hotspotlist = ArrayList<DataUsage>()

                    // Devices with no consumption entry are skipped, so a plan where no device has
                    // one gets null texts.
                    devices.forEach { device ->
                        premiumMap[device.msisdn]?.let {
                            premiumList.add(it)
                        }
                        hotspotMap[device.msisdn]?.let {
                            hotspotlist.add(it)
                        }
                    }

                    val hotspotText = formatUsageText(hotspotlist)
                    val dataText = formatUsageText(premiumList)
                    // The unit is GB if any premium entry is in GB and MB otherwise, even when
                    // there are no entries; this is the unit the analytics parsing strips from the
                    // texts.
                    val dataUsageUnit = premiumList.find { data ->
                        data.unit == "GB"
                    }?.unit ?: "MB"
                    plan.copy(
                        dataUsagePremiumText = dataText, dataUsageHotspotText = hotspotText,
                        dataUsageUnit = dataUsageUnit
                    )
                })
            }
        }
    }

    companion object {
        /**
         * Builds maps of msisdn to HOTSPOT and PREMIUM DataUsage
         */
        private fun buildUsageMaps(
            allDevices: ArrayList<SelfCareDeviceCardData>,
            serviceLevelConsumptionDetail: List<SelfCareServiceLevelConsumptionData>?
        ): Pair<HashMap<String, DataUsage>,
                HashMap<String, DataUsage>> {
            // result collects the PREMIUM entries and hotspotResult the HOTSPOT ones, both keyed
            // by msisdn.
            val result = HashMap<String, DataUsage>()
            val hotspotResult = HashMap<String, DataUsage>()
            allDevices.forEach { device ->
                val msisdn = device.msisdn
                // A device is matched when serviceId equals its msisdn; a null detail list or no
                // match leaves it out of both maps.
                val consumptionForMsisdn = serviceLevelConsumptionDetail?.find {
                    it.serviceId == msisdn
                }
                // Only the first consumption group of type DATA is read.
                val dataConsumption = consumptionForMsisdn?.consumptionGroups?.find {
                    it.type == "DATA"
                }
                // Later consumptions of the same type overwrite earlier ones for a number, and
                // types other than PREMIUM and HOTSPOT are ignored.
                dataConsumption?.consumptions?.forEach { consumption ->
                    when (consumption.type) {
                        "PREMIUM" -> {
                            result[msisdn] = toDataUsage(consumption)
                        }

                        "HOTSPOT" -> {
                            hotspotResult[msisdn] = toDataUsage(consumption)
                        }
                    }
                }
            }
            return hotspotResult to result
        }

        private fun toDataUsage(
            consumptionData: SelfCareConsumptionsData
        ): DataUsage {
            // Missing used or max values become 0.0, so they add nothing to the sums in
            // formatUsageText.
            return DataUsage(
                type = consumptionData.type,
                unit = consumptionData.unit,
                usedData = consumptionData.usedValue ?: 0.0,
                maxData = consumptionData.maxValue ?: 0.0,
                isUnlimited = consumptionData.isUnLimited
            )
        }
    }

    /**
     * Combines one plan's usage entries of one kind into display text, or returns null when there
     * are none.
     */
    private fun formatUsageText(list: ArrayList<DataUsage>): String? {
        if (list.isEmpty()) {
            return null
        }
        // The list counts as mixed unless every unit is GB or every unit is MB, so any other unit
        // or a null unit also makes it mixed.
        val allSameUnit = list.all { it.unit == "GB" }
                || list.all { it.unit == "MB" }

        val combined: DataUsage =
            if (!allSameUnit) {
                // In the mixed case only GB and MB entries are summed, with MB divided by 1000; 2
                // GB plus 500 MB used gives 2.5 GB.
                val liesInPremium = list.filter { it.unit == "GB" }
                val liesInHotspot = list.filter {
                    it.unit == "MB"
                }
                val totalMaxGB = liesInHotspot.sumOf { it.maxData } / 1000 + liesInPremium.sumOf {
                    it.maxData
                }

                val totalUsedGB = liesInHotspot.sumOf { it.usedData } / 1000 + liesInPremium.sumOf {
                    it.usedData
                }

                DataUsage(
                    type = list.first().type,
                    unit = "GB",
                    usedData = totalUsedGB,
                    maxData = totalMaxGB,
                    isUnlimited = list.any { it.isUnlimited == true }
                )
            } else {
                // With one unit, values are summed as they are under the first entry's unit, so
                // 1.5 and 2 GB used of 5 GB each give 3.5 of 10.
                DataUsage(
                    type = list.first().type,
                    unit = list.first().unit,
                    usedData = list.sumOf { it.usedData },
                    maxData = list.sumOf { it.maxData },
                    isUnlimited = list.any { it.isUnlimited == true }
                )
            }

        // If any entry is unlimited, the maximum is replaced by a localized label and no unit
        // follows it.
        return if (combined.isUnlimited == true) {
            MessageFormat.format(
                "{0}{1} / {2}",
                combined.usedData.formatNumber().stripTrailingZeros(),
                combined.unit.orEmpty(),
                // string resource shown in place of the maximum for unlimited usage
                languageService.getFormattedString(2132024905)
            )
        } else {
            // Otherwise {1} repeats the unit after both numbers, giving text such as 3.5GB / 10GB.
            MessageFormat.format(
                "{0}{1} / {2}{1}",
                combined.usedData.formatNumber().stripTrailingZeros(),
                combined.unit.orEmpty(),
                combined.maxData.formatNumber().stripTrailingZeros()
            )
        }
    }


    /**
     * Starts in loading so the first frame shows the placeholder; the usage flags start off and
     * are set by loadPlans.
     */
    override fun createInitialState(): SelfCarePlanWidgetState = SelfCarePlanWidgetState(
        isLoading = true,
        isPullToRefreshLoading = false,
        isApiErrorFaced = false,
        isUsageApiLoading = false,
        isUsageApiErrorFaced = false,
        plans = emptyList()
    )

    /**
     * Turns UI events into navigation and analytics; only pull-to-refresh changes state.
     */
    override fun onEvent(event: SelfCarePlanWidgetEvents) {
        when (event) {
            is SelfCarePlanWidgetEvents.OnAccountUsageClicked -> {
                val isEnglishContent = selfCareCMSUtils.isEnglishLanguage()
                val selfCareDeeplink = selfCareCMSUtils.selfCareDeeplink
                // English uses the CMS eng URL and any other language the spn one; the built-in
                // deeplink default is used when any link in the config chain is null.
                val deeplinkUrl = if (isEnglishContent) {
                    selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls
                        ?.planUsage?.eng
                        ?: selfCareDeeplink.planUsageEng
                } else {
                    selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls
                        ?.planUsage?.spn
                        ?: selfCareDeeplink.planUsageSpn
                }
                // The URL is handled before the analytics event is logged.
                navigationManager.handleUrl(deeplinkUrl)

                trackEvent(
                    eventName = "Account Data Usage Click",
                    eventAttribute = MQTTAttribute(
                        eventType = "Button Click",
                        eventAction = "Account Data Usage",
                        loggingData = mapOf("plan_name" to event.planName)
                    ),
                    tertiaryCategory = "Plans"
                )
            }

            is SelfCarePlanWidgetEvents.OnManageAddOnsClicked -> {
                val isEnglishContent = selfCareCMSUtils.isEnglishLanguage()
                val selfCareDeeplink = selfCareCMSUtils.selfCareDeeplink
                // Uses the same language and fallback rule as account usage, applied to the manage
                // add-ons URLs.
                val deeplinkUrl = if (isEnglishContent) {
                    selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls
                        ?.planListManageAddOn?.eng
                        ?: selfCareDeeplink.planListManageAddOnEng
                } else {
                    selfCareCMSUtils.cmsRepository.getConfig()?.modules?.selfcare?.webWrappedUrls
                        ?.planListManageAddOn?.spn
                        ?: selfCareDeeplink.planListManageAddOnSpn
                }
                navigationManager.handleUrl(deeplinkUrl)

                trackEvent(
                    eventName = "Account Manage Addons Click",
                    eventAttribute = MQTTAttribute(
                        eventType = "Button Click",
                        eventAction = "Manage Add Ons",
                        loggingData = mapOf("plan_name" to event.planName)
                    ),
                    tertiaryCategory = "Plans"
                )
            }

            is SelfCarePlanWidgetEvents.OnPlanDetailsClicked -> {
                // A null plan does nothing at all, with no navigation and no event; a null soc
                // becomes an empty string in the route.
                event.plan?.let {
                    navigationManager.navigateToRoute(
                        Route.SelfCare.buildPlanDetailsRoute(
                            planSoc = it.soc.orEmpty()
                        )
                    )

                    trackEvent(
                        eventName = "User See Plan Detail Click",
                        eventAttribute = MQTTAttribute(
                            eventType = "Button Click",
                            eventAction = "See Plan Details",
                            loggingData = mapOf("plan_name" to it.name.orEmpty())
                        ),
                        tertiaryCategory = "Plans"
                    )
                }
            }

            is SelfCarePlanWidgetEvents.OnDeviceClicked -> {
                // Navigates only when a phone number is present, and logs no analytics event.
                event.phoneNumber?.let {
                    navigationManager.navigateToRoute(
                        Route.SelfCare.buildDeviceDetailsRoute(
                            it
                        )
                    )
                }
            }

            SelfCarePlanWidgetEvents.OnPulledToRefresh -> {
                // The pull flag is set first; loadPlans keeps it, and the plan fetch clears it on
                // either outcome.
                updateState { it.copy(isPullToRefreshLoading = true) }
                loadPlans(isHardRefresh = true)
            }
        }
    }

    /**
     * Wraps each event in the same envelope: a fixed category, the event name as action, fixed
     * click and page fields, and tertiaryCategory as the page section.
     */
    private fun trackEvent(
        eventName: String,
        eventAttribute: MQTTAttribute,
        tertiaryCategory: String
    ) {
        val mqttEvent = MQTTAnalyticInfo(
            eventType = "Event Attribute",
            eventCategory = "Account Overview",
            eventAction = eventName,
            attribute = eventAttribute.copy(
                clickCategory = "Plans",
                clickSection = "Me",
                pageLevel = 2,
                pageSection = tertiaryCategory,
                clickPage = "My Account"
            )
        )

        analyticsManager.logMqttEvent(mqttEvent)
    }
}
