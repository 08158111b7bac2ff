/*
 * Backs a device detail screen: it loads one line's details for the msisdn passed through saved
 * state, enriches them with contact names and pictures and with upgrade eligibility, and logs
 * analytics events. The init block reads the cached profile to set the restricted flag, reads the
 * upgrade flag from CMS, starts the first load and, only when that flag is on, starts observing
 * upgrade-eligible lines. getDeviceDetails writes the fetched model, then launches a child
 * coroutine for the contact merge and runs the upgrade merge. Both merges read and rewrite
 * deviceDetailsData inside synchronized(this), so whichever finishes later builds on the earlier
 * one's result instead of overwriting it.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.metab.reusable.BenefitsImplReusable
import com.meldalio.tworld.metab.reusable.LinkFarmReusableImpl
import com.meldalio.tworld.metabinterface.reusable.BenefitsDetailReusable
import com.meldalio.tworld.metabinterface.reusable.LinkFarmReusable
import com.meldalio.tworld.selfcare.base.SelfCareBaseViewModel
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareMETabHeaderWidgetImpl
import com.meldalio.tworld.selfcare.ui.reusable.SelfCarePlanDetailWidgetImpl
import com.meldalio.tworld.selfcare.usecase.SelfCareDeviceDetailsUseCase
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabHeaderInterface
import com.meldalio.tworld.selfcareinterface.ISelfCarePlanDetailWidgetInterface
import com.meldalio.tworld.selfcareinterface.SelfCareCMSUtils
import com.meldalio.tworld.selfcareinterface.SelfCareContactsUtils
import com.meldalio.tworld.selfcareinterface.model.local.PairedDeviceItem
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUISectionType
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.meldalio.tworld.twcoreinterface.model.Contacts
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.utils.UserProfileAccountHolderType
import com.pelvimex.userprofileinterface.utils.getAccountHolderType
import com.valsaro.commerce2.shared.usecase.lineselector.GetUpgradeEligibleLinesUseCase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Receives concrete widget implementations and re-exposes them below under their interface types,
 * so the screen depends only on the interfaces.
 */
@HiltViewModel
class DeviceDetailViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    val navigationManager: NavigationManager,
    private val deviceDetailsUseCase: SelfCareDeviceDetailsUseCase,
    planDetailWidget: SelfCarePlanDetailWidgetImpl,
    benefitsDetail: BenefitsImplReusable,
    meTabHeader: SelfCareMETabHeaderWidgetImpl,
    private val authServiceProvider: AuthServiceProvider,
    linkFarm: LinkFarmReusableImpl,
    selfCareUtils: SelfCareCMSUtils,
    private val contactsRepository: ContactsRepository,
    private val upgradeEligibleLinesUseCase: GetUpgradeEligibleLinesUseCase,
    private val analyticManager: TWAnalyticManager
) : SelfCareBaseViewModel<DeviceDetailEvents, DeviceDetailState>(analyticsHelper) {


    /**
     * Starts in the loading state with no data and every flag false, so the full loading indicator
     * shows until the first fetch ends.
     */
    override fun createInitialState() = DeviceDetailState(
        loading = true, apiErrorOccurred = false,
        pullToRefresh = false, deviceDetailsData = null,
        isRestrictedUser = false, upgradeEligibleFF = false,
        upgradePhoneStripLinesData = null
    )


    /**
     * Same instance as the constructor parameter, exposed under its interface type; the three
     * properties below follow the same pattern.
     */
    val planDetailWidget: ISelfCarePlanDetailWidgetInterface = planDetailWidget

    val benefitsDetail: BenefitsDetailReusable = benefitsDetail

    val meTabHeader: ISelfCareMETabHeaderInterface = meTabHeader

    val linkFarm: LinkFarmReusable = linkFarm

    val cmsUtils: SelfCareCMSUtils = selfCareUtils

    /**
     * Read from the "msisdn" navigation argument; when it is absent the empty string is passed
     * unchanged to the use case.
     */
    val msisdn: String = savedStateHandle["msisdn"] ?: ""
    @Volatile
    var phoneContacts: List<Contacts>? = null

    init {
        /**Get account holder type*/
        viewModelScope.launch {
            // A null cached profile makes the comparison below false, so the user is treated as
            // not restricted.
            val data = authServiceProvider.getCachedUserProfile()
            updateState {
                it.copy(
                    isRestrictedUser = data?.getAccountHolderType() ==
                            UserProfileAccountHolderType.NON_PAH_WITH_RES_PER
                )
            }
        }
        // The upgrade check below reads state.value right after this, so it depends on this update
        // already being applied.
        updateState { it.copy(upgradeEligibleFF = cmsUtils.isUpgradeEligible()) }
        // First load uses pullToRefresh = false, which shows the full loading indicator and logs
        // the screen-view analytics.
        getDeviceDetails(msisdn,false)
        // When the flag is off, upgradePhoneStripLinesData stays null and mapUpgradeEligibleData
        // never changes anything.
        if (state.value.upgradeEligibleFF == true) getUpgradeLineSelectorDetails()
    }

    /**
     * Method to map DeviceDetailsModel to show/hide
     * the upgrade phone strip from the device list screen*/
    private fun mapUpgradeEligibleData() {
        // Locks the view model instance, the same monitor the contact merge uses, so the two
        // read-and-write steps on deviceDetailsData cannot interleave.
        synchronized(this) {
            val lineSelectorList = state.value.upgradePhoneStripLinesData
            // A null or empty line list leaves state untouched, so calling this before upgrade
            // data arrives does nothing.
            if (!lineSelectorList.isNullOrEmpty()) {
                val deviceDetailModel = state.value.deviceDetailsData
                // Example: if the details have phoneNumber 555 and the list has 555 with
                // upgradeEligible true, deviceInfo.isUpgradeEligible becomes true. Null
                // eligibility gives false, and no match keeps the model as it is. A null
                // deviceInfo stays null.
                val newDeviceDetails = lineSelectorList.find { data ->
                    if (data.phoneNumber == deviceDetailModel?.phoneNumber)
                        return@find true
                    return@find false
                }?.let { upgradeLineDetails ->
                    deviceDetailModel?.copy(
                        deviceInfo = deviceDetailModel.deviceInfo?.copy(
                            isUpgradeEligible = upgradeLineDetails.eligibility?.upgradeEligible
                                ?: false
                        )
                    )
                } ?: deviceDetailModel

                // Rebuilt in the original order with every paired device kept: a device with a
                // matching line gets its eligibility flag, and any other is copied unchanged.
                val upgradeEligiblePairedDevices: MutableList<PairedDeviceItem> = mutableListOf()
                deviceDetailModel?.pairedDevices?.forEach { pairedDeviceModel ->
                    lineSelectorList.find { lineSelector ->
                        lineSelector.phoneNumber == pairedDeviceModel.msisdn
                    }?.let { lineSelector ->
                        upgradeEligiblePairedDevices.add(
                            pairedDeviceModel.copy(
                                isUpgradeEligible = lineSelector.eligibility?.upgradeEligible
                                    ?: false,
                            )
                        )
                    } ?: run {
                        upgradeEligiblePairedDevices.add(pairedDeviceModel.copy())
                    }
                }
                // A null paired-device list in the details comes back as an empty list. If the
                // details were null, they stay null.
                updateState {
                    it.copy(deviceDetailsData = newDeviceDetails?.copy(pairedDevices = upgradeEligiblePairedDevices))
                }
            }
        }
    }


    fun getDeviceDetails(
        msisdn: String,
        pullToRefresh: Boolean
    ) {
        // Each call starts its own coroutine, so overlapping refreshes run independently and the
        // last state update wins.
        viewModelScope.launch() {
            updateState {
                // A pull-to-refresh shows only the refresh indicator; a normal load shows the full
                // loading state.
                it.copy(loading = !pullToRefresh, pullToRefresh = pullToRefresh)
            }
            // A null result is the only failure signal here and leads to the error branch below,
            // which keeps any earlier data.
            val deviceDetailsModel = deviceDetailsUseCase.getLineDetails(msisdn)
            deviceDetailsModel?.let { dataModel ->
                updateState {
                    it.copy(
                        deviceDetailsData = dataModel,
                        loading = false, pullToRefresh = false,
                        apiErrorOccurred = false
                    )
                }

                // Reads the flag from CMS again rather than from state, so the card-load event
                // depends on the current CMS value.
                if (cmsUtils.isUpgradeEligible()) {
                    trackEvent(
                        eventName = "Upgrade Device Card Load",
                        itemName = "Upgrade To The Newest Phone",
                        eventAction = "Load",
                        eventCategory = "Upgrade Device",
                        attributes = mapOf(
                            "component_name" to "Upgrade To The Newest Phone",
                            "component_view" to "1"
                        )
                    )
                }

                // The main number comes first if present, followed by each paired device's msisdn,
                // for one batched contact lookup.
                val msisdnList = mutableListOf<String>()
                state.value.deviceDetailsData?.let {
                    it.phoneNumber?.let { phoneNumber -> msisdnList.add(phoneNumber) }
                    it.pairedDevices?.forEach { pairedDevice ->
                        msisdnList.add(pairedDevice.msisdn)
                    }
                }

                // Launched separately so the contact lookup does not hold up the upgrade mapping
                // and analytics below; the merge is applied whenever saveContacts returns.
                viewModelScope.launch {
                    phoneContacts = contactsRepository.saveContacts(ArrayList(msisdnList))
                    // Inside the coroutine lambda, this would be the coroutine scope, so the outer
                    // instance is named to take the same lock as mapUpgradeEligibleData.
                    synchronized(this@DeviceDetailViewModel) {
                        phoneContacts?.let { contactsList ->
                            if (contactsList.isNotEmpty()) {
                                // Re-reads state inside the lock instead of using dataModel, so
                                // any upgrade flags merged in the meantime are kept.
                                val deviceDetails = state.value.deviceDetailsData
                                /**Map name and profile pic for current line*/
                                val newDeviceDetails = contactsList.find { contact ->
                                    val sectionType =
                                        deviceDetails?.sectionType
                                            ?: SelfCareUISectionType.TYPE_PEOPLE
                                    // The main line takes a contact only if its section counts as
                                    // people; a null section type defaults to TYPE_PEOPLE. The
                                    // name falls back to the existing deviceName, but the bitmap
                                    // is replaced even when the contact's bitmap is null.
                                    SelfCareContactsUtils.isPeopleSection(sectionType)
                                            && contact.phoneNumber == deviceDetails?.phoneNumber
                                }?.let { contactsModel ->
                                    deviceDetails?.copy(
                                        deviceName = contactsModel.name
                                            ?: deviceDetails.deviceName,
                                        imageBitmap = contactsModel.bitmap
                                    )
                                } ?: deviceDetails

                                /**Map name and profile pic for all paired lines*/
                                val pairedDevices: MutableList<PairedDeviceItem> =
                                    mutableListOf()
                                // Each paired device is checked against its own sectionType with
                                // no default; devices without a matching contact are copied
                                // unchanged, so the list keeps its size and order.
                                deviceDetails?.pairedDevices?.forEach { pairedDevice ->
                                    contactsList.find { contact ->
                                        SelfCareContactsUtils.isPeopleSection(pairedDevice.sectionType)
                                                && contact.phoneNumber == pairedDevice.msisdn
                                    }?.let { contactsModel ->
                                        pairedDevices.add(
                                            pairedDevice.copy(
                                                deviceName = contactsModel.name
                                                    ?: pairedDevice.deviceName,
                                                imageBitmap = contactsModel.bitmap
                                            )
                                        )
                                    } ?: run {
                                        pairedDevices.add(pairedDevice.copy())
                                    }
                                }
                                // An empty contacts result never reaches this point, so in that
                                // case the details keep their original names and images.
                                updateState {
                                    it.copy(deviceDetailsData = newDeviceDetails?.copy(pairedDevices = pairedDevices))
                                }
                            }
                        }
                    }
                }

                // Runs right after the fetch: if upgrade lines already arrived, their flags are
                // applied now; otherwise the collector applies them when they arrive.
                mapUpgradeEligibleData()
                // Screen-view and EIP events are logged only on a normal load, not on
                // pull-to-refresh.
                if(!pullToRefresh) {
                    // Three-valued: true gives Unlocked, false gives Locked, and a missing status
                    // or field gives Unknown. The 5G value below follows the same scheme.
                    val deviceLock = dataModel.deviceStatus?.deviceUnlocked?.let {
                        if (it) "Unlocked" else "Locked"
                    } ?: "Unknown"
                    // A missing status or a null scamBlock counts as Off, as does a missing
                    // simProtection below.
                    val scamBlock = when (dataModel.deviceStatus?.scamBlock == true) {
                        true -> "Enabled"
                        else -> "Off"
                    }
                    val compatible5G = dataModel.deviceStatus?.device5GCompatible?.let {
                        if (it) "Compatible" else "Not compatible"
                    } ?: "Unknown"
                    val simProtection = when (dataModel.tools?.simProtection == true) {
                        true -> "On"
                        else -> "Off"
                    }
                    // A missing plan name or device classification is sent as an empty string, not
                    // omitted.
                    val ratePlanName = dataModel.ratePlan?.planName ?: ""
                    val moduleType = dataModel.deviceClassification ?: ""

                    trackEvent(
                        eventName = "User Device Details Screen",
                        itemName = "Device Details",
                        eventAction = "Screen",
                        attributes = mapOf(
                            "plan_name" to ratePlanName,
                            "scam_block" to scamBlock,
                            "device_lock_status" to deviceLock,
                            "compatible_5g" to compatible5G,
                            "sim_protection" to simProtection,
                            "module_type" to moduleType
                        )
                    )

                    // Track EIP Card Load event
                    if (state.value.deviceDetailsData?.deviceFinance?.isActiveEIP == true) {
                        // The EIP type is multiple when isMultipleEIPAvailable is set and single
                        // otherwise; the event name itself stays fixed.
                        val eipFinance = state.value.deviceDetailsData?.deviceFinance
                        eipFinance?.let { finance ->
                            val eipUserType = when {
                                finance.isMultipleEIPAvailable -> "multiple"
                                else -> "single"
                            }

                            // monthlyCharges is sent as a Double; text that does not parse is sent
                            // as null. Payment and EIP status are fixed values.
                            trackEvent(
                                eventName = "Single EIP Card Load",
                                itemName = "Financing",
                                eventAction = "Load",
                                eventCategory = "Financing",
                                eventLabel = finance.desc,
                                attributes = mapOf(
                                    "monthly_payment_amount" to finance.monthlyCharges?.toDoubleOrNull(),
                                    "current_installment" to finance.currentInstallment,
                                    "total_installment" to finance.totalInstallment,
                                    "payment_status" to "Ongoing",
                                    "eip_status" to "Enrolled",
                                    "eip_user_type" to eipUserType,
                                    "component_view" to "1",
                                    "component_name" to "EIP Financing Card"
                                )
                            )
                        }
                    }
                }

            } ?: run {
                // Only the flags change here, so any deviceDetailsData from an earlier successful
                // load stays on screen behind the error state.
                updateState {
                    trackEvent(
                        eventName = "Unable To Connect Device Details Error",
                        itemName = "Device Info Unavailable",
                        eventAction = "Error",
                        eventCategory = "People Device Details",
                        eventLabel = "Unable To Connect",
                    )
                    it.copy(
                        loading = false,
                        pullToRefresh = false,
                        apiErrorOccurred = true
                    )
                }
            }
        }
    }

    /** Method to check Upgrade Eligible for the current phone number from the device list.*/
    fun getUpgradeLineSelectorDetails() {
        // collect suspends for as long as the flow emits, so this observation lasts until
        // viewModelScope is cancelled.
        viewModelScope.launch {
            upgradeEligibleLinesUseCase.observeUpgradeEligibleLines().collect { lineSelector ->
                lineSelector.onSuccess { lineList ->
                    updateState {
                        it.copy(upgradePhoneStripLinesData = lineList)
                    }
                    // Each successful emission reapplies eligibility to whatever details are in
                    // state at that moment.
                    mapUpgradeEligibleData()
                }
                // An error clears the line list, but flags already merged into deviceDetailsData
                // remain until the next merge.
                lineSelector.onError {
                    updateState {
                        it.copy(upgradePhoneStripLinesData = null)
                    }
                }
            }
        }
    }
    // Analytics tracking function
    fun trackEvent(
        eventName: String,
        itemName: String,
        eventAction: String = "Button Click",
        eventCategory: String = "Device Details",
        eventLabel: String? = null,
        attributes:  Map<String, Any?> = emptyMap()
    ) {
        // The eventCategory argument goes into subCategory, while page, screen and content group
        // are fixed for every event from this screen.
        val mqttAttribute = MQTTAttribute(
            action = eventAction,
            label = eventLabel,
            contentGroup = "Device Details",
            loggingData = attributes,
            eventVersion = 2,
            element = itemName,
            subCategory = eventCategory,
            pageName = "My Account",
            screenName = "Me"
        )

        // The top-level category is always Account Overview, and the caller's eventName is carried
        // as this object's eventAction.
        val analyticInfo = MQTTAnalyticInfo(
            eventType = "Event Attribute",
            eventCategory = "Account Overview",
            eventAction = eventName,
            attribute = mqttAttribute
        )
        analyticManager.logMqttEvent(analyticInfo)
    }


}
